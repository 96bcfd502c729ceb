package com.personal.adsdk;

import android.app.Activity;
import android.os.Bundle;

import app.ads.ActionCallback;
import app.ads.AdItem;

/**
 * Stand-in for the ad SDK's full-screen house app-open ad: it shows nothing, runs the callback and
 * closes.
 */
public class CustomAppOpenAds_Activity extends Activity {
    public static Activity activity;
    public static AdItem adItem;
    public static ActionCallback callback;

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
