package flow;

import android.app.Activity;

import androidx.fragment.app.s_2;

/**
 * Runs the pending screen change. There is no interstitial in between, so it goes on at once.
 */
public final class ScreenTransition {
    public static s_2 callback;

    public static void start(Activity activity) {
        callback.n();
    }
}
