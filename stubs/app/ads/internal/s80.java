package app.ads.internal;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: wraps the native-ad-loaded listener.
 */
public class s80 {
    public s80(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
