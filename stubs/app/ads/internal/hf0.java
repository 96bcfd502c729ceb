package app.ads.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: posts to the main thread.
 */
public class hf0 {
    public static final hf0 a = new hf0();

    public boolean post(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}
