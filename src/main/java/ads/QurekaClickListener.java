/*
 * Click listener that routes a promo tap through AdManager2: the redirect dialog shows first, and
 * only its confirm callback opens the link in a custom tab on the activity held here.
 */
package ads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager2;

/**
 * The first promo slot: after the user confirms, its link opens.
 */
public class QurekaClickListener implements View.OnClickListener {
    public final AdManager2 adManager;
    public final Activity activity;
    public final String link;

    public QurekaClickListener(AdManager2 adManager, Activity activity) {
        // AdManager2.promoLink is read when the listener is built, so a later change to that field
        // isn't seen by this listener.
        this(adManager, activity, AdManager2.promoLink);
    }

    public QurekaClickListener(AdManager2 adManager, Activity activity, String link) {
        this.adManager = adManager;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        adManager.showRedirectDialog(activity, new AdManager2.RedirectCallback() {
            @Override
            public void onConfirm() {
                adManager.openCustomTab(activity, link);
            }
        });
    }
}
