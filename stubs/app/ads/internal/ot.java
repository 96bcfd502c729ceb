package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: an ad request.
 */
public class ot {
    public ot(nt builder) {
    }
}
