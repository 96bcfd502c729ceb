package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: wraps the native ad options.
 */
public class mx {
    public mx(p4.d_2 options) {
    }
}
