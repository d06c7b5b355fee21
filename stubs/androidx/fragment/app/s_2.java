// Stand-in for an obfuscated AndroidX callback: the action a screen transition runs.
package androidx.fragment.app;

public abstract class s_2 {
    public abstract void n();
}
