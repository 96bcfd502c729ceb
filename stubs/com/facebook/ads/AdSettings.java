package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's settings.
 */
public class AdSettings {
    /**
     * Empty here, while the SDK records the hash so that device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
