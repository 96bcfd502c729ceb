/*
 * Listener whose five callbacks all do nothing, so a subclass handed to Transition.addListener
 * overrides only the events it reacts to and inherits silence for the rest.
 */
package transition;

/**
 * A transition listener that does nothing; subclasses override the events they need.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
