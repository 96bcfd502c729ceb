/*
 * Base of the per-API view helpers; subclasses override single calls and inherit the rest, so
 * ViewUtilsApi19 to 23 behave exactly like this class.
 */
package transition;

import android.view.View;

/**
 * View calls that differ by API level: getTransitionAlpha reads the transition alpha,
 * setTransitionAlpha sets it and setLeftTopRightBottom sets the bounds. This base uses the plain
 * alpha and the four bound setters.
 */
public class ViewUtilsImpl {
    public float getTransitionAlpha(View view) {
        // Here the transition alpha is the ordinary alpha, so writes through setTransitionAlpha
        // also change what getAlpha returns.
        return view.getAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
