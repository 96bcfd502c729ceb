package ads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager2;

/**
 * The second promo slot: after the user confirms, its link opens.
 */
public class PreadChampClickListener implements View.OnClickListener {
    public final AdManager2 adManager;
    public final Activity activity;

    public PreadChampClickListener(AdManager2 adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        adManager.showRedirectDialog(activity, new AdManager2.RedirectCallback() {
            @Override
            public void onConfirm() {
                adManager.openCustomTab(activity, AdManager2.secondPromoLink);
            }
        });
    }
}
