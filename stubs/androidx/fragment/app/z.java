// Stand-in for AndroidX's FragmentManagerImpl.
package androidx.fragment.app;

import android.app.FragmentManager;

public class z extends y_2 {
    public z(FragmentManager manager) {
        super(manager);
    }
}
