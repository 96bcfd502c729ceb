package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad listener base.
 */
public abstract class AbstractAdListener {
    /**
     * Only three callbacks exist here, while the SDK's base also has click, impression and display
     * ones.
     */
    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }
}
