package app.ads.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: wraps an AdListener; a reports a failed
 * load to it.
 */
public class rp {
    public final AdListener listener;

    public rp(AdListener listener) {
        this.listener = listener;
    }

    public void a(LoadAdError error) {
        listener.onAdFailedToLoad(error);
    }
}
