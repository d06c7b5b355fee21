// Stand-in for an obfuscated AndroidX helper: the capacity MapUtils gives a LinkedHashMap.
package androidx.activity;

public class m_2 {
    /** The initial capacity at which a hash map holds expectedSize entries without rehashing. */
    public static int c(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
