/*
 * Runs when the user confirms the header redirect dialog, opening the header promotion link with
 * the click listener's activity.
 */
package app.ads;

public class HeaderRedirectCallback implements AdManager2.RedirectCallback {
    public final HeaderClickListener clickListener;

    public HeaderRedirectCallback(HeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        // The static link is read at confirm time, so settings parsed after the header was shown
        // still apply.
        clickListener.adManager.openCustomTab(clickListener.activity, AdManager2.headerPromoLink);
    }
}
