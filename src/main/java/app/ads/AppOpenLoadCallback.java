/*
 * Receives the result of an app-open ad load and records it on the AppOpenManager. On success it
 * stores the ad, clears the failure flag, stamps the load time and tells the listener the ad is
 * ready. On failure it sets the flag and passes the error message on.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.personal.adsdk.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager manager;
    public final AppOpenManager.AdListener callback;

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.AdListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        // loadFailed is static, so it reflects the latest load result of any manager instance, not
        // just this one.
        AppOpenManager.loadFailed = false;
        // Stored as milliseconds since the epoch, from Date.getTime().
        manager.loadTime = (new Date()).getTime();
        callback.onAdReady();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenManager.loadFailed = true;
        callback.onAdFailed(loadAdError.getMessage());
    }
}
