/*
 * Callback for the app-open ad flow: once the flow reports completion, whether the ad ran or not,
 * control passes back to the splash activity's next-screen step.
 */
package splash;

import app.ads.ActionCallback;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SplashScreen;

/**
 * The app-open ad is over or was not shown: the splash opens its next screen.
 */
public class AdLoadListener implements ActionCallback {
    public final S_TD_SplashScreen activity;

    public AdLoadListener(S_TD_SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.openNextScreen();
    }
}
