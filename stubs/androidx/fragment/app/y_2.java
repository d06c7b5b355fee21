// Stand-in for AndroidX's FragmentManager, handing on to the framework's android.app.FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class y_2 {
    public final FragmentManager manager;

    public y_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** Finds the fragment added under this tag, or null. */
    public Fragment D(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
