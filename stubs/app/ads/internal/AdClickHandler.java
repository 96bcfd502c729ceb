package app.ads.internal;

/**
 * Stand-in for Google Mobile Ads' client-side ad-click listener.
 */
public interface AdClickHandler {
    void handleClick();
}
