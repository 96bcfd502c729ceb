package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the initialisation listener it registers.
 */
public class tt {
    public tt(ut settings) {
    }
}
