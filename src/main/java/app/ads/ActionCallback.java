/*
 * Single-method callback that ad code calls to hand control back to the screen.
 */
package app.ads;

/**
 * Runs once the ad is shown, skipped or closed, so the screen goes on with its navigation.
 */
public interface ActionCallback {
    void onComplete();
}
