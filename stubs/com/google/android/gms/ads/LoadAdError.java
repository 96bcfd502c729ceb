package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError: what every load reports here.
 */
public class LoadAdError extends AdError {
    /**
     * There is no response info here, unlike the SDK's LoadAdError.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
