package app.ads.internal;

import android.content.Context;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal (the SDK is not part of this build): turns
 * an ad request into what the loader takes.
 */
public class aq {
    public static final aq a = new aq();

    public ot a(Context context, ot request) {
        return request;
    }
}
