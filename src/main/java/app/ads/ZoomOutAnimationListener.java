/*
 * Chains two animations on one view. When the watched animation starts, the view becomes visible.
 * When it ends, the zoom_out animation resource is loaded from the activity and started on the
 * same view. Repeats are ignored.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.personal.adsdk.CustomIntAds_Activity;

public class ZoomOutAnimationListener implements Animation.AnimationListener {

    public final CustomIntAds_Activity activity;
    public final View view;

    public ZoomOutAnimationListener(CustomIntAds_Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is set at the start, so a view that was hidden appears while the first
        // animation runs.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation zoomOut = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
        // setFillAfter keeps the view in the zoom-out end state instead of snapping back when the
        // animation finishes.
        zoomOut.setFillAfter(true);
        view.startAnimation(zoomOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
