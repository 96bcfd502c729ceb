/*
 * Has none of the SDK NativeAd's asset getters.
 */
package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' native ad. None is ever loaded.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
