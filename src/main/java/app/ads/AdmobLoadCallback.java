/*
 * Reacts to the lifecycle of an AdMob interstitial owned by the helper's manager. Once the ad
 * shows, the manager drops its reference. Once it is dismissed, a replacement is loaded and the
 * manager's callback is cleared. A failure to show is ignored.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobLoadCallback extends FullScreenContentCallback {

    public final AdManager2.AdLoadHelper owner;

    public AdmobLoadCallback(AdManager2.AdLoadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // When the static load type is 2, the manager's nextAdId supplies a new interstitial ID
        // before the reload. Any other type reloads with the current ID.
        if (AdManager2.admobLoadType == 2) {
            owner.adManager.admobInterstitialId = owner.adManager.nextAdId("Admob", "I", "First");
        }
        owner.adManager.loadAdmobInterstitial(owner.activity, owner.adManager.admobInterstitialId);
        owner.adManager.clearCallback();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError err) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Nulling the reference at show time means the manager holds no shown ad. The dismiss
        // handler then fills it again.
        owner.adManager.admobInterstitial = null;
    }
}
