// Stand-in for AndroidX's Fragment, on the framework's android.app.Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    /** The manager whose transaction added this fragment; null until then. */
    public y_2 x_2;
}
