package transition;

/**
 * Spreads the start delays of a transition's views over the scene.
 */
public interface TransitionPropagation {
}
