package base;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * An activity whose fragments the framework's FragmentManager keeps.
 */
public class BaseActivity extends Activity {
    public FragmentManager supportFragmentManager() {
        return getFragmentManager();
    }
}
