package transition;

/**
 * Uses the plain calls of ViewUtilsImpl.
 */
public class ViewUtilsApi23 extends ViewUtilsApi22 {
}
