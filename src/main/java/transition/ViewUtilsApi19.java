package transition;

/**
 * Uses the plain calls of ViewUtilsImpl.
 */
public class ViewUtilsApi19 extends ViewUtilsImpl {
}
