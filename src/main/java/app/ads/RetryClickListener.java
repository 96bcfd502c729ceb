/*
 * Tap handler for the splash retry dialog; when ADS_SplashActivity reports no connection, the tap
 * is ignored.
 */
package app.ads;

import android.view.View;

import com.personal.adsdk.ADS_SplashActivity;

/**
 * The retry dialog's button: once the device is online the splash starts over.
 */
public class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity activity;
    public final SplashCallback callback;

    public RetryClickListener(ADS_SplashActivity activity, SplashCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkConnected()) {
            // The recurring RetryTimeoutTask is removed first, so it stops updating the old
            // dialog's button before the splash restarts.
            activity.retryHandler.removeCallbacks(activity.retryRunnable);
            callback.onRestart();
        }
    }
}
