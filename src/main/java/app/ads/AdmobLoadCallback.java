package app.ads;

/**
 * Loads another interstitial and resumes the flow. With load type 2, the ad network is picked
 * again first.
 */
public class AdmobLoadCallback extends m4.l_2 {

    public final AdManager2.AdLoadHelper owner;

    public AdmobLoadCallback(AdManager2.AdLoadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        if (AdManager2.admobLoadType == 2) {
            owner.adManager.admobInterstitialId = owner.adManager.nextAdId("Admob", "I", "First");
        }
        owner.adManager.loadAdmobInterstitial(owner.activity, owner.adManager.admobInterstitialId);
        owner.adManager.clearCallback();
    }

    @Override
    public void b(m4.a_2 err) {
    }

    @Override
    public void c() {
        // Clears the stored interstitial so later checks find no ad.
        owner.adManager.admobInterstitial = null;
    }
}
