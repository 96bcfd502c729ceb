package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialisation listener.
 */
public interface OnInitializationCompleteListener {
    /**
     * Takes an Object here, where the SDK passes an InitializationStatus.
     */
    void onInitializationComplete(Object status);
}
