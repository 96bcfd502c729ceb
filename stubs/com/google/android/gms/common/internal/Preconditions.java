package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' Preconditions: checkNotNull only.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
