package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad (the SDK is not part of this build).
 */
public interface Ad {
}
