package app.ads.internal;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: tells the listener the SDK is initialised.
 */
public class rt implements Runnable {
    public final OnInitializationCompleteListener listener;

    public rt(ut settings, OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(null);
    }
}
