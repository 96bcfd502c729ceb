package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;

import app.ads.ActionCallback;
import app.ads.AdItem;

/**
 * Stand-in for the ad SDK's full-screen house interstitial: like the app-open one, it shows
 * nothing, runs the callback and closes.
 */
public class CustomIntAds_Activity extends CustomAppOpenAds_Activity {
    public static void show(Activity activity, ActionCallback callback, AdItem adItem) {
        CustomAppOpenAds_Activity.callback = callback;
        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
    }
}
