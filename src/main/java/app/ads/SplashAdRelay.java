/*
 * Bridges the splash SplashCallback to the host listener's callback. Response, install and update
 * events are forwarded unchanged, and restart does nothing. proceed decides whether an app-open ad
 * is shown before the flow continues. It reads the shared AdManager2 preferences for the app-open
 * switch and ID, plus the static adShowStatus and admobShowStatus values.
 */
package app.ads;

import android.os.Handler;

import com.personal.adsdk.AppOpenManager;

import org.json.JSONObject;

public class SplashAdRelay implements SplashCallback {

    public final ConfigResponseListener host;

    public SplashAdRelay(ConfigResponseListener host) {
        this.host = host;
    }

    // Shows or waits for the app-open ad before the splash flow continues.
    @Override
    public void proceed() {
        // The app-open ad is eligible only when the preference switch is on, AppOpenID1 is
        // non-empty and the device is online.
        boolean openStatus = AdManager2.prefs.getBoolean("app_AppOpenAdStatus", false);
        String openAdId = AdManager2.prefs.getString("AppOpenID1", "");
        if (openStatus && !openAdId.isEmpty() && host.activity.isNetworkConnected()) {
            int adStatus = AdManager2.adShowStatus;
            boolean admobStatus = AdManager2.admobShowStatus == 1;
            // Both statuses must equal 1 for the ad to show. For example, adShowStatus 1 with
            // admobShowStatus 0 skips the ad, and the flow continues after 2000 ms on a new
            // Handler.
            if (adStatus == 1 && admobStatus) {
                host.activity.showAppOpenAd(host.callback);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.callback.proceed();
                    }
                }, 2000);
            }
            // The code below this return runs only when the eligibility check above failed.
            return;
        }
        boolean currentOpenStatus = AdManager2.prefs.getBoolean("app_AppOpenAdStatus", false);
        String currentOpenAdId = AdManager2.prefs.getString("AppOpenID1", "");
        if (openStatus && !openAdId.isEmpty() && host.activity.isNetworkConnected()) {
            if (host.activity.appOpenLoaded) {
                host.activity.appOpenManager.showAdIfAvailable(new AppOpenManager.AdListener() {
                    @Override
                    public void onAdReady() {
                        host.callback.proceed();
                    }

                    @Override
                    public void onAdFailed(String error) {
                        host.callback.proceed();
                    }
                });
            } else {
                host.activity.appOpenRequested = true;
            }
        } else {
            // The switch and ID are read again from preferences. If they now pass, the ad is
            // marked as requested and shown when both statuses are 1.
            if (currentOpenStatus && !currentOpenAdId.isEmpty() && host.activity.isNetworkConnected()) {
                host.activity.appOpenRequested = true;
                int adStatus = AdManager2.adShowStatus;
                boolean admobStatus = AdManager2.admobShowStatus == 1;
                if (adStatus == 1 && admobStatus) {
                    host.activity.showAppOpenAd(host.callback);
                    return;
                }
            }
            // Reached when the ad is not eligible or the statuses block it, so the splash
            // continues at once.
            host.callback.proceed();
        }
    }

    @Override
    public void onResponse(JSONObject body) {
        host.callback.onResponse(body);
    }

    @Override
    public void onInstall(String message) {
        host.callback.onInstall(message);
    }

    @Override
    public void onUpdate(String message) {
        host.callback.onUpdate(message);
    }

    @Override
    public void onRestart() {
    }
}
