/*
 * Robolectric tests that fix the behaviour of small helpers. List and map conversions return
 * special shapes for zero and one element. The other helpers are a ranged array copy, a size guess
 * for iterables, and an animator listener that forwards start and end to a callback.
 */
package collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import animation.AnimationCallback;
import animation.AnimationCallbackListener;

import app.iterables.ItemSource;
import app.iterables.IterablesKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pairs.ValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * The items reach the conversion only through an ItemSource lambda, which hands over an
     * iterator and no collection.
     */
    static List toList(Object... items) {
        ItemSource<Object> source = () -> Arrays.asList(items).iterator();
        return IterablesKt.toList(source);
    }

    static Map toMap(ValuePair... pairs) {
        return MapUtils.toMap(new ArrayList<>(Arrays.asList(pairs)));
    }

    @Test
    public void toListShapes() {
        // Empty input gives the shared empty instance, one item an unmodifiable list, and three
        // items a growable list, since the add of d does not throw.
        assertSame(EmptyItemList.INSTANCE, toList());
        List one = toList("a");
        assertEquals(Collections.singletonList("a"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        List three = toList("a", "b", "c");
        assertEquals(Arrays.asList("a", "b", "c"), three);
        three.add("d");
    }

    @Test
    public void toMapShapesAndRepeatedKey() {
        assertSame(EmptyMapInstance.INSTANCE, toMap());
        assertTrue(toMap().isEmpty());
        Map one = toMap(new ValuePair("a", 1));
        assertEquals(Collections.singletonMap("a", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));

        // Key a is repeated. The LinkedHashMap keeps a at its first position, giving keys a, b,
        // while the later value 3 replaces 1.
        Map many = toMap(new ValuePair("a", 1), new ValuePair("b", 2), new ValuePair("a", 3));
        assertTrue(many instanceof LinkedHashMap);
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(many.keySet()));
        assertEquals(3, many.get("a"));

        NullPointerException missing = assertThrows(NullPointerException.class, () -> toMap(new ValuePair[]{null}));
        // The message ends with the parameter name pair.
        assertTrue(missing.getMessage().endsWith("parameter pair"));
    }

    @Test
    public void copyIntoWithAndWithoutDefaults() {
        Object[] source = {1, 2, 3, 4};
        Object[] part = new Object[5];
        // Copies source range 1 to 3 (exclusive), that is 2 and 3, to destination index 2. With 14
        // as the last argument, the result instead holds the whole source from index 0.
        ArrayUtils.copyInto(source, part, 2, 1, 3, 0);
        assertArrayEquals(new Object[]{null, null, 2, 3, null}, part);
        Object[] whole = new Object[5];
        ArrayUtils.copyInto(source, whole, 2, 1, 3, 14);
        assertArrayEquals(new Object[]{1, 2, 3, 4, null}, whole);
    }

    @Test
    public void collectionSizeOrDefaultForCollectionAndIterable() {
        // A Collection reports its real size, 3. A plain Iterable with the same three items gets
        // the fixed guess of 10.
        assertEquals(3, CollectionSizes.collectionSizeOrDefault(Arrays.asList(1, 2, 3)));
        Iterable<Integer> plain = () -> Arrays.asList(1, 2, 3).iterator();
        assertEquals(10, CollectionSizes.collectionSizeOrDefault(plain));
    }

    @Test
    public void animatorStartAndEndReachCallback() {
        final ArrayList<String> calls = new ArrayList<>();
        AnimationCallback callback = new AnimationCallback() {
            public void start() { calls.add("start"); }
            public void end() { calls.add("end"); }
        };
        ValueAnimator run = ValueAnimator.ofFloat(0, 1).setDuration(100);
        run.addListener(new AnimationCallbackListener(callback));
        run.start();
        // Idling the main looper for 200 ms runs the 100 ms animation past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("start", "end"), calls);

        calls.clear();
        ValueAnimator cancelled = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        cancelled.addListener(new AnimationCallbackListener(callback));
        cancelled.start();
        // Cancel on a started animator also fires end, so start then end is still recorded. The
        // 1000 ms duration keeps the animation from ending on its own first.
        cancelled.cancel();
        assertEquals(Arrays.asList("start", "end"), calls);
    }
}
