/*
 * A launch screen that animates the logo, reads the app's version code, and posts a configuration
 * request with Volley. The SplashCallback is handed to the response, error and retry listeners.
 * Before the request, onCreate resets AdManager2's counters, reads need_internet, shows a
 * non-cancelable retry dialog when offline and internet is required, arms a one-second retry task,
 * and records whether this launch is the first ever, the first today or a repeat the same day.
 * proceed() chooses between an app-open ad through loadAppConfig and an interstitial shown four
 * seconds later. openNextScreen goes to the first or second splash according to
 * AdManager2.splashScreen.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.ads.ConfigResponseListener;
import app.ads.NoInternetRetryListener;
import app.ads.RetryClickListener;
import app.ads.RetryTimeoutTask;
import app.ads.SplashCallback;
import app.ads.SplashConfigRequest;
import app.ads.StringCipher;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.AppOpenManager;

import splash.AdLoadListener;
import splash.InstallClickListener;
import splash.InterstitialCallback;
import splash.UpdateClickListener;

import utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

public class S_TD_SplashScreen extends ADS_SplashActivity {
    public static final int IDLE_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN. The feature is
        // requested before super.onCreate and before any content is set.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.s_td_activity_splash_screen);
        findViewById(R.id.iv_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_splash_logo));
        findViewById(R.id.iv_text2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_splash_text));
        PackageManager manager = getPackageManager();
        // Stays 0 if the package lookup fails; ConfigResponseListener receives it.
        int code = 0;
        try {
            code = manager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SplashCallback callback = new SplashCallback() {
            @Override
            public void onRestart() {
                // Starts a fresh copy of this screen and finishes this one, so the whole onCreate
                // sequence, including the config request, runs again.
                Intent intent = new Intent(S_TD_SplashScreen.this, S_TD_SplashScreen.class);
                S_TD_SplashScreen.this.startActivity(intent);
                S_TD_SplashScreen.this.finish();
            }

            @Override
            public void onUpdate(String url) {
                // Non-cancelable, so the update button is the only way out. The description is
                // hidden (8 is View.GONE). After show(), the window is set to full width (-1) and
                // wrap-content height (-2) with a transparent background.
                final Dialog dialog = new Dialog(S_TD_SplashScreen.this);
                dialog.setCancelable(false);
                View view = S_TD_SplashScreen.this.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(view);
                TextView update = view.findViewById(R.id.update);
                TextView updateTitle = view.findViewById(R.id.txt_title);
                TextView updateDescription = view.findViewById(R.id.txt_decription);
                update.setText("Update Now");
                updateTitle.setText("Update our new app now and enjoy");
                updateDescription.setText("");
                updateDescription.setVisibility(8);
                update.setOnClickListener(new UpdateClickListener(S_TD_SplashScreen.this, url));
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onInstall(String url) {
                // Same dialog layout and window setup as onUpdate, but with install texts, a
                // visible description and InstallClickListener.
                final Dialog dialog = new Dialog(S_TD_SplashScreen.this);
                dialog.setCancelable(false);
                View view = S_TD_SplashScreen.this.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(view);
                TextView install = view.findViewById(R.id.update);
                TextView updateTitle = view.findViewById(R.id.txt_title);
                TextView updateDescription = view.findViewById(R.id.txt_decription);
                install.setText("Install Now");
                updateTitle.setText("Install our new app now and enjoy");
                updateDescription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                install.setOnClickListener(new InstallClickListener(S_TD_SplashScreen.this, url));
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            @Override
            public void onResponse(JSONObject response) {
                response.toString();
            }

            @Override
            public void proceed() {
                // Both prefs and mPrefs read the same private file named after the package.
                // Example: app-open enabled with an AppOpenID1 and online, but appOpenActive
                // false, goes straight to openNextScreen (when online or internet is not needed).
                // With app-open disabled and appOpenActive false, the interstitial path at the
                // bottom runs.
                SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                boolean isAppOpenEnabled = prefs.getBoolean("app_AppOpenAdStatus", false);

                SharedPreferences mPrefs = S_TD_SplashScreen.this.getSharedPreferences(S_TD_SplashScreen.this.getPackageName(), Context.MODE_PRIVATE);
                String app_open_id = mPrefs.getString("AppOpenID1", "");
                if (isAppOpenEnabled && !app_open_id.isEmpty() && NetworkUtils.isOnline(S_TD_SplashScreen.this)) {

                    if (AppOpenManager.appOpenActive) {
                        // When internet is not required, the app-open path runs even offline. When
                        // it is required, an offline device only gets a toast and the screen
                        // stays.
                        if (!ADS_SplashActivity.needInternet) {
                            new AppOpenManager().fetchAd();
                            loadAppConfig(S_TD_SplashScreen.this);

                        } else {
                            if (NetworkUtils.isOnline(S_TD_SplashScreen.this)) {
                                new AppOpenManager().fetchAd();
                                loadAppConfig(S_TD_SplashScreen.this);
                            } else {
                                Toast.makeText(S_TD_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (!ADS_SplashActivity.needInternet) {
                        S_TD_SplashScreen.this.openNextScreen();
                        return;
                    } else {
                        if (NetworkUtils.isOnline(S_TD_SplashScreen.this)) {
                            S_TD_SplashScreen.this.openNextScreen();
                            return;
                        }
                        Toast.makeText(S_TD_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                    }
                } else if (AppOpenManager.appOpenActive) {
                    if (!ADS_SplashActivity.needInternet) {
                        new AppOpenManager().fetchAd();
                        loadAppConfig(S_TD_SplashScreen.this);

                    } else {
                        if (NetworkUtils.isOnline(S_TD_SplashScreen.this)) {
                            new AppOpenManager().fetchAd();
                            loadAppConfig(S_TD_SplashScreen.this);
                        } else {
                            Toast.makeText(S_TD_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Fallback path. fetchAd is still called, the singleton is created directly if
                    // absent, and interstitial ids are chosen (fixed slot 3 unless the load type
                    // is 2) and loaded under the same conditions as the second splash's onResume.
                    new AppOpenManager().fetchAd();
                    if (AdManager2.instance == null) {
                        AdManager2.instance = new AdManager2(S_TD_SplashScreen.this);
                    }
                    AdManager2 adManager = AdManager2.instance;
                    String admobInterstitial = AdManager2.admobInterstitialIds[3];
                    if (AdManager2.admobLoadType == 2) {
                        admobInterstitial = adManager.nextAdId("Admob", "I", "First");
                    }
                    String facebookInterstitial = "";
                    if (AdManager2.facebookLoadType == 2) {
                        facebookInterstitial = adManager.nextAdId("Facebookaudiencenetwork", "I", "First");
                    }
                    if (AdManager2.adShowStatus != 0) {
                        if (AdManager2.admobShowStatus == 1 && !admobInterstitial.isEmpty() && !adManager.admobInterstitialId.equals(admobInterstitial)) {
                            adManager.loadAdmobInterstitial(S_TD_SplashScreen.this, admobInterstitial);
                        }
                        if (AdManager2.facebookShowStatus == 1 && !facebookInterstitial.isEmpty() && !adManager.facebookInterstitialId.equals(facebookInterstitial)) {
                            adManager.loadFacebookInterstitial(S_TD_SplashScreen.this, facebookInterstitial);
                        }
                    }
                    // A Handler without a looper binds to this thread's looper, the main one in
                    // onCreate's callbacks. The four-second delay lets the loads above run before
                    // showInterstitialAd picks a platform.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ADS_SplashActivity.needInternet) {
                                S_TD_SplashScreen.showInterstitialAd(S_TD_SplashScreen.this);
                            } else if (!NetworkUtils.isOnline(S_TD_SplashScreen.this)) {
                                Toast.makeText(S_TD_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                            } else {
                                S_TD_SplashScreen.showInterstitialAd(S_TD_SplashScreen.this);
                            }
                        }
                    }, 4000L);
                }
            }
        };
        // The counters start at -1 so that their first increment makes them 0. With the rotation
        // counter at 0, the first alternate is tried first.
        AdManager2.nativeCounter = -1;
        AdManager2.interstitialCounter = -1;
        AdManager2.interstitialRotationCounter = -1;
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(view);
        TextView retryButtton = view.findViewById(R.id.retry_buttton);
        // need_internet stored in "ad_pref" overrides the static default, and this editor is
        // passed on to ConfigResponseListener.
        SharedPreferences mPrefs = getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mPrefs.edit();
        ADS_SplashActivity.needInternet = mPrefs.getBoolean("need_internet", ADS_SplashActivity.needInternet);
        // internetAvailable and the retry dialog are left for RetryTimeoutTask and the listeners
        // to act on.
        if (!isNetworkConnected() && ADS_SplashActivity.needInternet) {
            internetAvailable = false;
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Must be set before showInterstitialAd or the second splash read their interstitial
        // settings from it.
        AdManager2.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        retryHandler = new Handler();
        retryRunnable = new RetryTimeoutTask(this, retryButtton, this, dialog);
        // RetryTimeoutTask runs once, one second after onCreate.
        retryHandler.postDelayed(retryRunnable, 1000L);

        retryButtton.setOnClickListener(new RetryClickListener(this, callback));

        // The date string uses dd-MMM-yyyy in the Asia/Calcutta zone with US month names, so a day
        // boundary follows that zone and not the device's.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        date_format.setTimeZone(cal.getTimeZone());
        String date = date_format.format(cal.getTime());
        String neww = AdManager2.prefs.getString("firsttime", "true");
        SharedPreferences.Editor edit = AdManager2.prefs.edit();
        // firsttime is stored as the string "true" or "false" and defaults to "true" when absent.
        // A first launch stores today and sets visitType 13421. A later launch on the same stored
        // day gets 87332. A launch on a new day stores the new day and gets 26894.
        if (neww.equals("true")) {
            edit.putString("date", date).apply();
            edit.putString("firsttime", "false").apply();
            visitType = 13421;
        } else {
            String old_date = AdManager2.prefs.getString("date", "");
            if (date.equals(old_date)) {
                visitType = 87332;
            } else {
                edit.putString("date", date).apply();
                visitType = 26894;
            }
        }
        try {
            // If StringCipher throws, configUrl keeps its previous value, the stack trace is
            // printed, and the suffix is not appended.
            configUrl = StringCipher.apply("FA2D156B4C4461551C2FD5FE23638FEEF1BC3A06B7CE29988D8832067C83CAA68E9C8B4A8B07966E1141B1E16092AB3F");
            configUrl += "v1/get_app.php";

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        appSignature = "YOUR_APP_SIGNATURE";
        RequestQueue requestQueue = NetworkUtils.getRequestQueue(this);
        // Caching is turned off so every launch fetches fresh configuration.
        SplashConfigRequest request = new SplashConfigRequest(this, Request.Method.POST, configUrl, new ConfigResponseListener(this, editor, dialog, retryButtton, this, callback, code), new NoInternetRetryListener(this, dialog, retryButtton, this, callback), this);
        request.setShouldCache(false);
        requestQueue.add(request);

    }

    /**
     * Loads no configuration itself: it asks the shared manager to show an app-open ad, with an
     * AdLoadListener bound to this screen.
     */
    public static void loadAppConfig(S_TD_SplashScreen s_td_splashScreen) {
        AdManager2 mAdManager = AdManager2.getInstance(s_td_splashScreen);
        mAdManager.showAppOpenAd(s_td_splashScreen, new AdLoadListener(s_td_splashScreen));

    }


    /**
     * Same ad flow as in the second splash's back handling.
     */
    public static void showInterstitialAd(S_TD_SplashScreen s_td_splashScreen) {
        if (AdManager2.instance == null) {
            AdManager2.instance = new AdManager2(s_td_splashScreen);
        }
        AdManager2 adManager = AdManager2.instance;
        // InterstitialCallback bound to this screen is what runs once the ad flow finishes or is
        // skipped.
        AdManager2.pendingCallback = new InterstitialCallback(s_td_splashScreen);
        // The call count grows on every call; the rotation count only while ads are on.
        AdManager2.interstitialCounter++;
        if (AdManager2.adShowStatus == 0) {
            ActionCallback callback = AdManager2.pendingCallback;
            if (callback != null) {
                callback.onComplete();
                AdManager2.pendingCallback = null;
            }
        } else {
            // Unlike the second splash's back handler, this runs before the mode is checked, so
            // the rotation advances even in fixed mode or with empty settings.
            AdManager2.interstitialRotationCounter++;
            int showType = AdManager2.prefs.getInt("app_howShowAdInterstitial", 0);
            String sequence = AdManager2.prefs.getString("app_adPlatformSequenceInterstitial", "");
            String alternate = AdManager2.prefs.getString("app_alernateAdShowInterstitial", "");
            // Order of ad platforms to try, either fixed or rotating by the show count
            adManager.interstitialSequence = new ArrayList<>();
            if (showType == 0 && !sequence.isEmpty()) {
                String[] platforms = sequence.split(",");
                for (int k = 0; k < platforms.length; k++) {
                    adManager.interstitialSequence.add(platforms[k]);
                }
            } else if (showType == 1 && !alternate.isEmpty()) {
                String[] alternates = alternate.split(",");
                // Example: the first call after onCreate moves the counter from -1 to 0, so with
                // "A,B" A is tried first; the next call gives 1 and B.
                for (int k = 0; k <= 10; k++) {
                    if (AdManager2.interstitialRotationCounter % alternates.length == k) {
                        adManager.interstitialSequence.add(alternates[k]);
                    }
                }
                String[] platforms = sequence.split(",");
                for (int k = 0; k < platforms.length; k++) {
                    if (adManager.interstitialSequence.size() != 0 && !adManager.interstitialSequence.get(0).equals(platforms[k])) {
                        adManager.interstitialSequence.add(platforms[k]);
                    }
                }
            } else {
                ActionCallback callback = AdManager2.pendingCallback;
                if (callback != null) {
                    callback.onComplete();
                    AdManager2.pendingCallback = null;
                }
            }
            if (adManager.interstitialSequence.size() != 0) {
                adManager.showInterstitialWithProgress(R.mipmap.ic_launcher, adManager.interstitialSequence.get(0), s_td_splashScreen);
            }
        }
    }

    /**
     * Back is ignored so the splash flow cannot be interrupted.
     */
    @Override
    public void onBackPressed() {
    }

    public final void openNextScreen() {
        // splashScreen "1" opens the first splash and any other value opens the second. This
        // screen finishes either way, so back from there does not return here.
        if (AdManager2.splashScreen.equals("1")) {
            startActivity(new Intent(this, S_TD_FirstSplashActivity.class));
        } else {
            startActivity(new Intent(this, S_TD_SecondSplashActivity.class));
        }
        finish();
    }

}
