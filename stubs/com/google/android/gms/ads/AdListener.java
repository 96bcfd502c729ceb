package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener: the stand-in loader reports every load as failed.
 */
public abstract class AdListener {
    /**
     * The SDK's AdListener also has loaded, opened, clicked, closed and impression callbacks.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
