/*
 * Animates an image view toward a button on the search screen and then pulses that button. run()
 * queues property animations on the view that move it to x 650 and a button's top edge over 800 ms
 * with ease-in-out timing. When one ends, the view is removed from the root layout and, 300 ms
 * later, the button is scaled in both axes.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;

public class ViewAnimationTask implements Runnable {
    public final VD1_SearchAct activity;
    public final ImageView view;

    public ViewAnimationTask(VD1_SearchAct activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // The x target is a fixed 650 pixels while y follows the button's current top, so the end
        // point moves with layout but not with screen width.
        view.animate().x(650).y(activity.clearButton.getTop()).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(800).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                activity.rootLayout.removeView(view);
                // A Handler made with no looper binds to the current thread's looper; animation
                // end callbacks arrive on the main thread, so the delayed pulse runs there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Keyframes 1, 2, 2, 1 split the 500 ms into three equal segments of about
                        // 167 ms: grow to double size, hold, then shrink back.
                        ObjectAnimator.ofFloat(activity.clearButton, "scaleX", new float[]{1.0f, 2.0f, 2.0f, 1.0f}).setDuration(500).start();
                        ObjectAnimator.ofFloat(activity.clearButton, "scaleY", new float[]{1.0f, 2.0f, 2.0f, 1.0f}).setDuration(500).start();
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        view.animate().x(650).y(activity.searchButton.getTop()).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(800).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                activity.rootLayout.removeView(view);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ObjectAnimator.ofFloat(activity.searchButton, "scaleX", new float[]{1.0f, 2.0f, 2.0f, 1.0f}).setDuration(500).start();
                        ObjectAnimator.ofFloat(activity.searchButton, "scaleY", new float[]{1.0f, 2.0f, 2.0f, 1.0f}).setDuration(500).start();
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }
}
