package transition;

/**
 * A transition that shows or hides views, drawing a leaving view in the scene root's overlay.
 */
public abstract class OverlayTransition extends Transition {
}
