/*
 * Native-ad loaded listener for the exit placement that fills and shows its NativeAdView as
 * MedNativeListener does.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The same as MedNativeListener, for the exit placeholder.
 */
public class ExitNativeListener extends MedNativeListener {
    public ExitNativeListener(AdManager2 adManager, NativeAdView adView) {
        super(adManager, adView);
    }
}
