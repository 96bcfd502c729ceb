package m4;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated name): a dismissed,
 * b failed to show, c shown.
 */
public abstract class l_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
