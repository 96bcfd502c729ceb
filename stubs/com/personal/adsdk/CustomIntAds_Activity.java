package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.ActionCallback;
import app.ads.AdItem;

/**
 * Stand-in for the ad SDK's full-screen house interstitial: it shows nothing, runs the callback
 * and closes.
 */
public class CustomIntAds_Activity extends Activity {
    public static ActionCallback callback;

    public static void show(Activity activity, ActionCallback callback, AdItem adItem) {
        CustomIntAds_Activity.callback = callback;
        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        if (callback != null) {
            callback.onComplete();
            callback = null;
        }
    }
}
