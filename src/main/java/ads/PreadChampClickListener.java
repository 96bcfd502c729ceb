/*
 * Click listener that behaves as QurekaClickListener but opens AdManager2.secondPromoLink once the
 * redirect is confirmed.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager2;

/**
 * The second promo slot: the same as the first, with its own link.
 */
public class PreadChampClickListener extends QurekaClickListener {
    public PreadChampClickListener(AdManager2 adManager, Activity activity) {
        super(adManager, activity, AdManager2.secondPromoLink);
    }
}
