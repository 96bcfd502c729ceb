package app.ads.internal;

import android.content.Context;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: makes the native ad loader builder.
 */
public class uq {
    public uq(ar clientFactory, Context context, String adUnitId, p50 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new tr();
    }
}
