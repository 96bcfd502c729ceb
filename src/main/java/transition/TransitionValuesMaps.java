package transition;

/**
 * The values captured for a scene, handed to createAnimators.
 */
public class TransitionValuesMaps {
}
