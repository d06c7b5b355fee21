/*
 * Copies every element of an ItemSource into an ArrayList, then picks the return by size: a shared
 * empty list for none, a one-element singleton list for one, or the copied ArrayList itself for
 * more.
 */
package app.iterables;

import checks.NullChecks;
import collections.EmptyItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class IterablesKt extends ListViewModel {

    public IterablesKt() {
    }

    public static final List toList(ItemSource iterable) {

        ArrayList<Object> arrayList = new ArrayList<>();
        Iterator<?> it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        List list = arrayList;
        int size = list.size();
        if (size == 0) {
            return EmptyItemList.INSTANCE;
        }
        // For example, three elements return the ArrayList unchanged, while a single element is
        // rewrapped by Collections.singletonList, which cannot be resized.
        if (size != 1) {
            return list;
        }
        List<Object> singletonList = Collections.singletonList(list.get(0));
        NullChecks.checkNotNullValue(singletonList, "singletonList(element)");
        return singletonList;
    }
}
