package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's initialisation.
 */
public class AudienceNetworkAds {
    /**
     * Empty here, while the SDK starts its initialisation from this call.
     */
    public static void initialize(Context context) {
    }
}
