package m4;

/**
 * Stand-in for Google Mobile Ads' VideoOptions and its builder (obfuscated names).
 */
public class s_2 {
    public s_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
