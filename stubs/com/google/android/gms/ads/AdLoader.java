package com.google.android.gms.ads;

import android.content.Context;

import app.ads.internal.aq;
import app.ads.internal.au;

/**
 * Stand-in for Google Mobile Ads' AdLoader, with its internal (obfuscated) fields and constructor:
 * a the request maker, b the context, c the loader that takes the request.
 */
public class AdLoader {
    public final aq a;
    public final Context b;
    public final au c;

    /**
     * There is no Builder or loadAd here, unlike the SDK's AdLoader.
     */
    public AdLoader(Context context, au loader, aq requestMaker) {
        this.a = requestMaker;
        this.b = context;
        this.c = loader;
    }
}
