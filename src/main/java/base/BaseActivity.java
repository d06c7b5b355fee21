package base;

import android.app.Activity;

import androidx.fragment.app.z;

/**
 * An activity with one fragment manager wrapper for its lifetime, so that a fragment's manager can
 * be told apart by identity.
 */
public class BaseActivity extends Activity {
    public z fragmentManager;

    public z supportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new z(getFragmentManager());
        }
        return fragmentManager;
    }
}
