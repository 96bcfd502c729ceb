package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: a flag with its value a.
 */
public class yu<T> {
    public final T a;

    public yu(T a) {
        this.a = a;
    }
}
