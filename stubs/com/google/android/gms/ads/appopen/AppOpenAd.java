package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd and its load callback. No app-open ad is ever loaded.
 */
public abstract class AppOpenAd {
    /**
     * The SDK's AppOpenAd also has static load and show methods, but here it has only this
     * callback.
     */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
