package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the mediation adapter creator.
 */
public class p50 {
}
