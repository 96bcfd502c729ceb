package m4;

import android.content.Context;

import app.ads.internal.aq;
import app.ads.internal.au;

/**
 * Stand-in for Google Mobile Ads' AdLoader (obfuscated name): a the request maker, b the context,
 * c the loader that takes the request.
 */
public class e_2 {
    public final aq a;
    public final Context b;
    public final au c;

    public e_2(Context context, au loader, aq requestMaker) {
        this.a = requestMaker;
        this.b = context;
        this.c = loader;
    }
}
