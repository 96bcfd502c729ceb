package com.personal.adsdk;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for the ad SDK's app-open ad manager: it is not active and no ad ever loads.
 */
public class AppOpenManager {
    public static boolean appOpenActive = false;
    public static boolean loadFailed;
    public AppOpenAd appOpenAd;
    public long loadTime;

    public interface AdListener {
        void onAdReady();

        void onAdFailed(String error);
    }

    public void fetchAd() {
        loadFailed = true;
    }

    public void showAdIfAvailable(AdListener listener) {
        listener.onAdFailed("No app-open ad");
    }
}
