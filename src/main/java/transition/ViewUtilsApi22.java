package transition;

/**
 * Uses the plain calls of ViewUtilsImpl.
 */
public class ViewUtilsApi22 extends ViewUtilsApi19 {
}
