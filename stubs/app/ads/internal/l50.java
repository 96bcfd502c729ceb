package app.ads.internal;

import android.content.Context;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the SDK's one-time setup.
 */
public class l50 {
    public static l50 a;

    public void a(Context context, String key) {
    }
}
