package app.ads.internal;

import com.google.android.gms.ads.formats.NativeAdOptions;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: wraps the native ad options.
 */
public class mx {
    public mx(NativeAdOptions options) {
    }
}
