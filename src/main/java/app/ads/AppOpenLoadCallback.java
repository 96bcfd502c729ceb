package app.ads;

import com.personal.adsdk.AppOpenManager;

import java.util.Date;

public class AppOpenLoadCallback extends o4.a_2.a_3 {

    public final AppOpenManager manager;
    public final AppOpenManager.AdListener callback;

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.AdListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void b(Object appOpenAd) {
        // The ad, the failure flag and the load time are stored before notifying, so the listener
        // sees a ready manager.
        manager.appOpenAd = (o4.a_2) appOpenAd;
        AppOpenManager.loadFailed = false;
        // The load time is in epoch milliseconds.
        manager.loadTime = (new Date()).getTime();
        callback.onAdReady();
    }

    @Override
    public void a(m4.m_2 loadAdError) {
        // loadFailed is static and shared by every AppOpenManager.
        AppOpenManager.loadFailed = true;
        callback.onAdFailed(loadAdError.b);
    }
}
