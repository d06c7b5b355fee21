/*
 * Adapts an Animator listener to an AnimationCallback: the animation's start calls
 * callback.start() and its end calls callback.end(), while other events keep the adapter's empty
 * defaults.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallbackListener extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimationCallbackListener(AnimationCallback animationCallback) {
        this.callback = animationCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callback.end();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callback.start();
    }
}
