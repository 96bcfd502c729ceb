/*
 * Click listener that behaves as QurekaClickListener but opens AdManager2.thirdPromoLink once the
 * redirect is confirmed.
 */
package ads;

import android.app.Activity;

import app.ads.AdManager2;

/**
 * The third promo slot: the same as the first, with its own link.
 */
public class MglClickListener extends QurekaClickListener {
    public MglClickListener(AdManager2 adManager, Activity activity) {
        super(adManager, activity, AdManager2.thirdPromoLink);
    }
}
