package app.ads.internal;

/**
 * Stand-in for Google Mobile Ads' remote ad-click interface.
 */
public interface AdClickListener {
    void onAdClicked();
}
