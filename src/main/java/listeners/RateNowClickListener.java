/*
 * Hands the exit activity to NetworkUtils.rateApp on click. The dialog stays open, so the user
 * comes back to it after rating.
 */
package listeners;

import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ExitActivity;

import utils.NetworkUtils;

/**
 * The exit dialog's rate button: opens the app's store page.
 */
public class RateNowClickListener implements View.OnClickListener {
    public final S_TD_ExitActivity activity;

    public RateNowClickListener(S_TD_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkUtils.rateApp(activity);
    }
}
