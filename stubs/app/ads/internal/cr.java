package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: holds the client factory c.
 */
public class cr {
    public static final cr a = new cr();
    public final ar c = new ar();
}
