package app.viewpager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.view.InsetsListener;
import app.view.ViewIdGenerator;
import app.view.WindowInsetsWrapper;

public class ViewPagerInsetsListener implements InsetsListener {
    public final Rect mInsetsRect = new Rect();
    public final ViewPager mPager;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.mPager = viewPager;
    }

    @Override // app.view.InsetsListener
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        // The pager applies the insets first. If that consumes them, the children get nothing.
        WindowInsetsWrapper applied = ViewIdGenerator.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        // Start from the pager's insets, so the per-side minimum can only shrink. The rect is
        // reused across calls.
        Rect rect = this.mInsetsRect;
        rect.left = applied.getLeftInset();
        rect.top = applied.getTopInset();
        rect.right = applied.getRightInset();
        rect.bottom = applied.getBottomInset();
        // every page gets the same insets; keep the smallest value each child leaves per side
        int childCount = this.mPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child gets the same insets, not what the previous child left. With top 48,
            // child A leaving 0 and child B leaving 48, the result is 0.
            WindowInsetsWrapper childInsets = ViewIdGenerator.dispatchApplyWindowInsets(this.mPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getLeftInset(), rect.left);
            rect.top = Math.min(childInsets.getTopInset(), rect.top);
            rect.right = Math.min(childInsets.getRightInset(), rect.right);
            rect.bottom = Math.min(childInsets.getBottomInset(), rect.bottom);
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
