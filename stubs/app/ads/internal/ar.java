package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the ad client factory.
 */
public class ar {
}
