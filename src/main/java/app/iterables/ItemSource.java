package app.iterables;

import java.util.Iterator;

/**
 * A source of items that IterablesKt.toList copies.
 */
public interface ItemSource<T> {
    Iterator<T> iterator();
}
