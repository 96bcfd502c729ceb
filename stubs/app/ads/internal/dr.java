package app.ads.internal;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: d reads a flag's value.
 */
public class dr {
    public static final dr a = new dr();
    public final Flags d = new Flags();

    public static class Flags {
        public <T> T a(yu<T> flag) {
            return flag.a;
        }
    }
}
