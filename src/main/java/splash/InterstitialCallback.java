/*
 * Callback for the splash interstitial: when the ad flow finishes, shown or skipped, it asks the
 * held splash activity to open its next screen.
 */
package splash;

import app.ads.ActionCallback;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SplashScreen;

/**
 * The splash interstitial is over or was not shown: the splash opens its next screen.
 */
public class InterstitialCallback implements ActionCallback {
    public final S_TD_SplashScreen activity;

    public InterstitialCallback(S_TD_SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.openNextScreen();
    }
}
