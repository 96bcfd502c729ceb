/*
 * Native-ad loaded listener for the small placement that fills and shows its view as
 * MedNativeListener does.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The same as MedNativeListener, for the small placeholder.
 */
public class SmallNativeListener extends MedNativeListener {
    public SmallNativeListener(AdManager2 adManager, NativeAdView adView) {
        super(adManager, adView);
    }
}
