/*
 * Passes the window insets to each page of a ViewPager and returns them reduced by what the pages
 * consumed.
 */
package app.viewpager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Reused on each call, so its values are only meaningful during one call.
     */
    public final Rect mInsetsRect = new Rect();
    public final ViewPager mPager;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.mPager = viewPager;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The pager's own inset handling runs first; if it consumes the insets, the pages get
        // nothing.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = this.mInsetsRect;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        // every page gets the same insets; keep the smallest value each child leaves per side
        int childCount = this.mPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child gets the same unchanged insets, not what earlier children left, and the
            // insets it returns can only shrink the rect.
            WindowInsetsCompat childInsets = WindowInsetsCompat.toWindowInsetsCompat(this.mPager.getChildAt(i).dispatchApplyWindowInsets(applied.toWindowInsets()));
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // Example: top inset 24, one page consumes the top and returns 0, another returns 24; the
        // min is 0, so the parent sees a top of 0.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
