package transition;

import android.view.View;

/**
 * View calls that differ by API level: b reads the transition alpha, e sets it and d sets the
 * bounds. This base uses the plain alpha and the four bound setters.
 */
public class ViewUtilsImpl {
    public float b(View view) {
        return view.getAlpha();
    }

    public void e(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void d(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
