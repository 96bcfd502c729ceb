/*
 * Start-up listener for the Mobile Ads SDK whose body is empty, so the status it receives is
 * dropped.
 */
package app.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the AdMob SDK has started; nothing waits on it.
 */
public class AdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(Object status) {
    }
}
