package w4;

import android.app.Activity;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name): a loads, b sets the full-screen
 * callback, d shows. No ad ever fills, so every load reports a failure.
 */
public abstract class a_2 {
    public static void a(Activity activity, String adUnitId, m4.f_2 request, b_2 callback) {
        callback.a(new m4.m_2("No fill."));
    }

    public abstract void b(m4.l_2 callback);

    public abstract void d(Activity activity);
}
