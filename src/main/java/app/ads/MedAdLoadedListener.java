/*
 * AdListener for an AdMob native request that reacts only to a failed load, handing the same
 * container, layout type and background color to AdManager2.tryNextNative.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the AdMob native ad fails to load, the next platform of the native sequence is tried.
 */
public class MedAdLoadedListener extends AdListener {
    public final AdManager2 adManager;
    public final ViewGroup container;
    public final String layType;
    public final String bgColor;

    public MedAdLoadedListener(AdManager2 adManager, ViewGroup container, String layType, String bgColor) {
        this.adManager = adManager;
        this.container = container;
        this.layType = layType;
        this.bgColor = bgColor;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The other AdListener callbacks keep their empty defaults, so a successful load is left
        // to the request's OnNativeAdLoadedListener.
        adManager.tryNextNative(container, layType, bgColor);
    }
}
