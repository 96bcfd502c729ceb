package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the loader's state, f its ad listener.
 */
public class bu {
    public rp f;
}
