/*
 * OnNativeAdLoadedListener that binds each loaded AdMob native ad to the NativeAdView given at
 * construction.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a loaded AdMob native ad into the placeholder's ad view and shows it.
 */
public class MedNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager2 adManager;
    public final NativeAdView adView;

    public MedNativeListener(AdManager2 adManager, NativeAdView adView) {
        this.adManager = adManager;
        this.adView = adView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adView.setNativeAd(nativeAd);
        // The view is made visible only after setNativeAd, so it appears with the ad already bound
        // to it.
        adView.setVisibility(View.VISIBLE);
    }
}
