package app.ads;

/**
 * Loads another interstitial and resumes the flow. With load type 2, the ad network is picked
 * again first.
 */
public class AdmobLoadCallback extends m4.l_2 {

    public final AdManager.AdLoadHelper owner;

    public AdmobLoadCallback(AdManager.AdLoadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        if (AdSettings.admobLoadType == 2) {
            owner.adManager.adNetwork = owner.adManager.pickAdNetwork("Admob", "I", "First");
        }
        owner.adManager.loadInterstitial(owner.adId, owner.adManager.adNetwork);
        owner.adManager.continueFlow();
    }

    @Override
    public void b(m4.a_2 err) {
    }

    @Override
    public void c() {
        // Clears the stored interstitial so later checks find no ad.
        owner.adManager.interstitialAd = null;
    }
}
