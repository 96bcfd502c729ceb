package o4;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd and its load callback (obfuscated names). No app-open
 * ad is ever loaded.
 */
public abstract class a_2 {
    public abstract static class a_3 {
        public void b(Object appOpenAd) {
        }

        public void a(m4.m_2 loadAdError) {
        }
    }
}
