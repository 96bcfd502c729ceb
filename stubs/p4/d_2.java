package p4;

/**
 * Stand-in for Google Mobile Ads' NativeAdOptions and its builder (obfuscated names): e is the
 * video options.
 */
public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
        public m4.s_2 e;
    }
}
