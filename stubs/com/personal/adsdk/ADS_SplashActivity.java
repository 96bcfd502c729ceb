package com.personal.adsdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.SplashCallback;

import utils.NetworkUtils;

/**
 * Stand-in for the ad SDK's splash base (com.personal.adsdk, not part of this build): the state
 * the splash reads and writes, a network check, and an app-open ad that is never ready. Its hidden
 * config URL is not decoded here; the URL is the system property "adsdk.config.url", empty by
 * default (the request then fails and the splash goes on).
 */
public class ADS_SplashActivity extends AppCompatActivity {
    public static boolean needInternet = false;
    public static boolean retryOnError = false;
    public boolean internetAvailable = true;
    public boolean networkConnected = true;
    public Handler retryHandler;
    public Runnable retryRunnable;
    public int visitType;
    public String configUrl = System.getProperty("adsdk.config.url", "");
    public String appSignature;
    public boolean appOpenLoaded;
    public boolean appOpenRequested;
    public AppOpenManager appOpenManager = new AppOpenManager();

    public boolean isNetworkConnected() {
        return NetworkUtils.isOnline(this);
    }

    /**
     * The app's version name, sent with the config request.
     */
    public static String buildRequestParam(ADS_SplashActivity activity, Activity context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * No app-open ad is ever ready, so the flow goes on at once.
     */
    public void showAppOpenAd(SplashCallback callback) {
        callback.proceed();
    }
}
