/*
 * Builds a map from a list of ValuePair entries, choosing by count among a shared empty map, an
 * immutable singleton map and an insertion-ordered LinkedHashMap filled by putAllPairs.
 */
package collections;

import checks.NullChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import pairs.ValuePair;

public class MapUtils {
    public static final Map toMap(ArrayList pairs) {
        // An empty list returns this shared instance rather than a new map.
        Map emptyMap = EmptyMapInstance.INSTANCE;
        int sizeCur = pairs.size();
        if (sizeCur != 0) {
            if (sizeCur == 1) {
                ValuePair pair = (ValuePair) pairs.get(0);
                NullChecks.checkParameterNotNull(pair, "pair");
                Map<Object, Object> singletonMap = Collections.singletonMap(pair.first, pair.second);
                NullChecks.checkExpressionNotNull(singletonMap, "singletonMap(pair.first, pair.second)");
                return singletonMap;
            }
            // Initial capacity comes from the pair count through mapCapacity, so the pairs can be
            // added without the table growing.
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(pairs.size()));
            putAllPairs(pairs, linkedHashMap);
            return linkedHashMap;
        }
        return emptyMap;
    }

    public static final void putAllPairs(ArrayList pairs, LinkedHashMap destination) {
        Iterator iterator = pairs.iterator();
        while (iterator.hasNext()) {
            ValuePair pair = (ValuePair) iterator.next();
            // A later pair with an equal first value replaces the earlier second value, but the
            // key keeps its first insertion position.
            destination.put(pair.first, pair.second);
        }
    }
}
