package com.personal.adsdk;

/**
 * Stand-in for the ad SDK's app-open ad manager: it is not active and no ad ever loads.
 */
public class AppOpenManager {
    public static boolean appOpenActive = false;
    public static boolean loadFailed;
    public o4.a_2 appOpenAd;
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
