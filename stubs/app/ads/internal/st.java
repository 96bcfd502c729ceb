package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the initialisation status holder.
 */
public class st {
    public st(ut settings) {
    }
}
