package flow;

/**
 * The screen change that ScreenTransition runs: proceed() opens the next screen.
 */
public abstract class TransitionCallback {
    public abstract void proceed();
}
