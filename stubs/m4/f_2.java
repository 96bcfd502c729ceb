package m4;

/**
 * Stand-in for Google Mobile Ads' AdRequest and its builder (obfuscated names).
 */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
