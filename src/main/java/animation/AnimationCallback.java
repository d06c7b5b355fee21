package animation;

/**
 * Told by AnimationCallbackListener when an animation starts and when it ends.
 */
public interface AnimationCallback {
    void start();

    void end();
}
