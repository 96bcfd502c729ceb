package app.view;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets call on a view that returns the insets the view leaves (androidx core 1.3.0's
 * ViewCompat.dispatchApplyWindowInsets returns its argument instead).
 */
public class ViewIdGenerator {
    /**
     * The insets go to the view's listener, or to the view when it has none.
     */
    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return WindowInsetsCompat.toWindowInsetsCompat(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }
}
