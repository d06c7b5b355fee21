/*
 * A map with no entries shared as one instance; AbstractMap derives size, lookups and equality
 * from the empty entry set.
 */
package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The shared empty map.
 */
public final class EmptyMapInstance extends AbstractMap<Object, Object> {
    public static final EmptyMapInstance INSTANCE = new EmptyMapInstance();

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
