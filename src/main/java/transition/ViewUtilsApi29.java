/*
 * API 29 level of the view helpers: alpha and bounds go through View's own transition-alpha and
 * single-call bounds methods, which exist only from that level, so this class must not run on
 * older devices.
 */
package transition;

import android.view.View;

/**
 * From API 29 the transition alpha and the bounds have public calls of their own.
 */
public class ViewUtilsApi29 extends ViewUtilsApi23 {
    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
