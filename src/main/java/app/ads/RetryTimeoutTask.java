/*
 * Runnable posted on the splash activity's retryHandler. It refreshes the activity's
 * networkConnected flag and the retry button's label from a fresh connectivity check.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.personal.adsdk.ADS_SplashActivity;

/**
 * Runs a second after the splash starts and then every second while the retry dialog is up: the
 * button asks for a connection until there is one, then offers the retry.
 */
public class RetryTimeoutTask implements Runnable {
    public final ADS_SplashActivity activity;
    public final TextView retryButton;
    public final Activity context;
    public final Dialog dialog;

    public RetryTimeoutTask(ADS_SplashActivity activity, TextView retryButton, Activity context, Dialog dialog) {
        this.activity = activity;
        this.retryButton = retryButton;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The result is kept on the activity as well as used for the label below.
        activity.networkConnected = activity.isNetworkConnected();
        retryButton.setText(context.getString(activity.networkConnected ? R.string.retry : R.string.connect_internet));
        // The task reposts itself 1000 ms later only while the dialog is showing. Once the dialog
        // is dismissed, the chain ends after this run, and RetryClickListener removes any pending
        // run.
        if (dialog.isShowing()) {
            activity.retryHandler.postDelayed(this, 1000);
        }
    }
}
