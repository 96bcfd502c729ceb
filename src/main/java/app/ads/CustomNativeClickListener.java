/*
 * Tap handler for a house native ad; it opens a custom tab on AdManager2.currentActivity, the
 * shared current screen, not on the tapped view's context.
 */
package app.ads;

import android.view.View;

/**
 * The house native ad's button: a web entry opens its link, an app its store page.
 */
public class CustomNativeClickListener implements View.OnClickListener {
    public final AdManager2 adManager;
    public final AdItem adItem;

    public CustomNativeClickListener(AdManager2 adManager, AdItem adItem) {
        this.adManager = adManager;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View v) {
        // A packageName containing http is used as the address; any other, such as a.b.c, is
        // appended as the id to the store details address.
        String link = adItem.packageName.contains("http") ? adItem.packageName : "https://play.google.com/store/apps/details?id=" + adItem.packageName;
        adManager.openCustomTab(AdManager2.currentActivity, link);
    }
}
