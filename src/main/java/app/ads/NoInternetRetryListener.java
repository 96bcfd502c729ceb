/*
 * Handles a failed Volley request during the splash. When ADS_SplashActivity.retryOnError is set,
 * it dismisses the dialog and starts a polling loop on the activity's shared retryHandler. Every
 * second the loop checks connectivity: while offline it shows the dialog with the connect-internet
 * message, and once online it switches the text to retry. When the flag is off, the splash flow
 * simply moves on through proceed.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.personal.adsdk.ADS_SplashActivity;

public class NoInternetRetryListener implements Response.ErrorListener {

    public final ADS_SplashActivity activity;
    public final Dialog dialog;
    public final TextView messageView;
    public final Activity context;
    public final SplashCallback flow;

    public NoInternetRetryListener(ADS_SplashActivity activity, Dialog dialog, TextView messageView, Activity context, SplashCallback flow) {
        this.activity = activity;
        this.dialog = dialog;
        this.messageView = messageView;
        this.context = context;
        this.flow = flow;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
        if (ADS_SplashActivity.retryOnError) {
            dialog.dismiss();
            // Pending callbacks of any earlier loop are removed from the old handler before it is
            // replaced, so a second error does not leave two loops polling.
            activity.retryHandler.removeCallbacks(activity.retryRunnable);
            activity.retryHandler = new Handler();
            activity.retryRunnable = new Runnable() {
                @Override
                public void run() {
                    // Online only updates the flag and the message. The dialog is not dismissed
                    // here.
                    if (activity.isNetworkConnected()) {
                        activity.networkConnected = true;
                        messageView.setText(context.getString(R.string.retry));
                    } else {
                        dialog.show();
                        activity.networkConnected = false;
                        messageView.setText(context.getString(R.string.connect_internet));
                    }
                    // The runnable reposts itself every 1000 ms. It keeps polling until it is
                    // removed from retryHandler elsewhere.
                    activity.retryHandler.postDelayed(this, 1000);
                }
            };
            activity.retryHandler.postDelayed(activity.retryRunnable, 1000);
        } else {
            // Without retry, the flow continues as if the request had completed.
            flow.proceed();
        }
    }
}
