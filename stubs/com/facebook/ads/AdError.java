package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad error.
 */
public class AdError {
    /**
     * Holds the message only, while the SDK's AdError also carries a code, read through
     * getErrorCode().
     */
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
