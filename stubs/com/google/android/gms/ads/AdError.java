package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdError: only its message.
 */
public class AdError {
    private final String message;

    /**
     * Holds the message only, while the SDK's AdError also has a code, a domain and a cause.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
