package flow;

import android.app.Activity;


/**
 * Runs the pending screen change. There is no interstitial in between, so it goes on at once.
 */
public final class ScreenTransition {
    public static TransitionCallback callback;

    public static void start(Activity activity) {
        callback.proceed();
    }
}
