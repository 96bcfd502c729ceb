package transition;

/**
 * The path along which a transition moves a view; this one is the straight line.
 */
public class PathMotion {
}
