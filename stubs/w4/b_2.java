package w4;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated name): a failed, b loaded.
 */
public abstract class b_2 {
    public void a(m4.m_2 loadAdError) {
    }

    public void b(Object interstitialAd) {
    }
}
