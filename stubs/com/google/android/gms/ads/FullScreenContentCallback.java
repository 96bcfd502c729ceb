package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback: the full-screen ad was dismissed,
 * failed to show, or was shown.
 */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's callback also has click and impression methods.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
