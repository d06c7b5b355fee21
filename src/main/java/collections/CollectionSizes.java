/*
 * Gives a capacity hint: a collection's real size, otherwise a guess of 10.
 */
package collections;

import java.util.Collection;

public class CollectionSizes {
    public static final int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
