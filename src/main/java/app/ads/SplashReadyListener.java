/*
 * Listens for the end of the splash app-open ad load and treats success and failure alike. Either
 * way, appOpenLoaded is set on the activity. If the flow has already asked for the ad through
 * appOpenRequested, showAdIfAvailable is called and the flow proceeds on either outcome of that
 * show. With no pending request, nothing else happens here.
 */
package app.ads;

import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.AppOpenManager;

public class SplashReadyListener implements AppOpenManager.AdListener {

    public final ADS_SplashActivity activity;
    public final SplashCallback flow;

    public SplashReadyListener(ADS_SplashActivity activity, SplashCallback flow) {
        this.activity = activity;
        this.flow = flow;
    }

    @Override
    public void onAdReady() {
        // The flag is set before the check, so a request made after loading ends can see that the
        // load has finished.
        activity.appOpenLoaded = true;
        if (activity.appOpenRequested) {
            activity.appOpenManager.showAdIfAvailable(new AppOpenManager.AdListener() {
                @Override
                public void onAdReady() {
                    flow.proceed();
                }

                @Override
                public void onAdFailed(String error) {
                    flow.proceed();
                }
            });
        }
    }

    @Override
    public void onAdFailed(String error) {
        // A failed load still counts as loaded. The show attempt then runs, and its failure branch
        // moves the flow on instead of leaving the splash waiting.
        activity.appOpenLoaded = true;
        if (activity.appOpenRequested) {
            activity.appOpenManager.showAdIfAvailable(new AppOpenManager.AdListener() {
                @Override
                public void onAdReady() {
                    flow.proceed();
                }

                @Override
                public void onAdFailed(String inner) {
                    flow.proceed();
                }
            });
        }
    }
}
