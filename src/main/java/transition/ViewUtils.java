/*
 * Chooses one ViewUtilsImpl by SDK level when the class loads, and routes transition alpha and
 * view bounds changes through it. TRANSITION_ALPHA exposes the same alpha get and set as a
 * Property, so property animators can drive it.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ViewUtils {
    public static final ViewUtilsImpl IMPL;
    /**
     * An animatable property that reads through getTransitionAlpha and writes through IMPL.
     */
    public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return ViewUtils.getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float f) {
            ViewUtils.IMPL.setTransitionAlpha(view, f);
        }
    };

    static {
        ViewUtilsImpl viewUtilsImpl;
        // Checks run from the newest level down, so a device gets the newest implementation its
        // level allows: SDK 25 gets ViewUtilsApi23, and SDK 21 gets ViewUtilsApi19.
        if (Build.VERSION.SDK_INT >= 29) {
            viewUtilsImpl = new ViewUtilsApi29();
        } else if (Build.VERSION.SDK_INT >= 23) {
            viewUtilsImpl = new ViewUtilsApi23();
        } else if (Build.VERSION.SDK_INT >= 22) {
            viewUtilsImpl = new ViewUtilsApi22();
        } else {
            viewUtilsImpl = new ViewUtilsApi19();
        }
        IMPL = viewUtilsImpl;
        // Built and discarded; only the construction takes place
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                return view.getClipBounds();
            }

            @Override
            public void set(View view, Rect rect) {
                view.setClipBounds(rect);
            }
        };
    }

    public static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlpha(view);
    }

    /**
     * Sets all four bounds in one call through IMPL.
     */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }
}
