package app.ads.internal;

import android.content.Context;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the SDK's flags.
 */
public class hv {
    public static final yu<Boolean> j3 = new yu<>(Boolean.FALSE);

    public static void a(Context context) {
    }
}
