/*
 * A second splash screen that shows an ad in native_container, slides its buttons in, and routes
 * taps to the app's main flow, an account link, a privacy page, share or rate. onResume preloads
 * interstitials through the shared AdManager2 singleton so that the start button and the back key
 * can show one. State shared with other screens lives in AdManager2's static fields and its prefs.
 * The back key either shows an interstitial and then opens the exit screen for result with request
 * code 3, or asks for a second press within two seconds before closing the task.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.ActionCallback;
import app.ads.AdManager2;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;
import com.app.mobi.hdvideodownload.freevideodownload.ContinueActivity;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class S_TD_SecondSplashActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Set by the first back press when the exit screen is off, and cleared by a main-looper
     * callback two seconds later; a second press while it is true calls finishAffinity.
     */
    public boolean doubleBackToExitPressedOnce = false ;
    @Override
    public void onBackPressed() {
        // exitScreen "1" sends back presses through an interstitial to the exit screen; any other
        // value uses the double-press exit below.
        if (AdManager2.exitScreen.equals("1")){
            AdManager2 adManager = AdManager2.getInstance(S_TD_SecondSplashActivity.this);
            // Stored in the static pendingCallback, so the exit screen is opened either by the
            // direct calls below or by whatever AdManager2 does with it after an ad; request code
            // 3 is matched in onActivityResult.
            AdManager2.pendingCallback = new ActionCallback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(S_TD_SecondSplashActivity.this, S_TD_ExitActivity.class);
                    startActivityForResult(intent, 3);

                }
            };
            // adShowStatus 0 means ads are off: the callback runs at once and is cleared so it
            // cannot fire a second time.
            if (AdManager2.adShowStatus == 0) {
                ActionCallback callback = AdManager2.pendingCallback;
                if (callback != null) {
                    callback.onComplete();
                    AdManager2.pendingCallback = null;
                }
            } else {
                int showType = AdManager2.prefs.getInt("app_howShowAdInterstitial", 0);
                String sequence = AdManager2.prefs.getString("app_adPlatformSequenceInterstitial", "");
                String alternate = AdManager2.prefs.getString("app_alernateAdShowInterstitial", "");
                // Order of ad platforms to try, either fixed or alternating
                adManager.interstitialSequence = new ArrayList<>();
                // Fixed mode, showType 0: platforms are tried in the comma-separated order, e.g.
                // "Admob,Facebookaudiencenetwork" gives [Admob, Facebookaudiencenetwork].
                if (showType == 0 && !sequence.isEmpty()) {
                    String[] platforms = sequence.split(",");
                    for (int k = 0; k < platforms.length; k++) {
                        adManager.interstitialSequence.add(platforms[k]);
                    }
                } else if (showType == 1 && !alternate.isEmpty()) {
                    String[] alternates = alternate.split(",");
                    // The counter is bumped before picking, so each back press starts from the
                    // next alternate, and only the entry at counter % length is added. Example:
                    // alternates "A,B,C" and the counter going from 1 to 2 gives 2 % 3 = 2, so C
                    // comes first. Because k only runs 0..10, only the first 11 alternates can
                    // ever be picked.
                    AdManager2.interstitialRotationCounter++;
                    for (int k = 0; k <= 10; k++) {
                        if (AdManager2.interstitialRotationCounter % alternates.length == k) {
                            adManager.interstitialSequence.add(alternates[k]);
                        }
                    }
                    // The fixed sequence is appended as fallbacks, skipping the platform already
                    // placed first. Example: first C with sequence "A,B,C" gives [C, A, B]. If
                    // nothing was picked above, the list stays empty and nothing is added.
                    String[] platforms = sequence.split(",");
                    for (int k = 0; k < platforms.length; k++) {
                        if (adManager.interstitialSequence.size() != 0 && !adManager.interstitialSequence.get(0).equals(platforms[k])) {
                            adManager.interstitialSequence.add(platforms[k]);
                        }
                    }
                } else {
                    // Neither mode has usable settings, so the flow goes straight to the exit
                    // screen as if ads were off; the list stays empty, so no ad is requested
                    // below.
                    ActionCallback callback = AdManager2.pendingCallback;
                    if (callback != null) {
                        callback.onComplete();
                        AdManager2.pendingCallback = null;
                    }
                }
                // Only the first entry is passed here; the full list is left on the manager
                // instance.
                if (adManager.interstitialSequence.size() != 0) {
                    adManager.showInterstitialWithProgress(R.mipmap.ic_launcher, adManager.interstitialSequence.get(0), this);
                }
            }

        }
        else {
            if (doubleBackToExitPressedOnce) {
                finishAffinity();
                return;
            }
            // The reset is posted on the main looper, so the armed state lasts two seconds.
            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The interstitial is shown with mainClickCount. On completion, extraScreen1 "1" opens
            // ContinueActivity and any other value opens VD1_MainActivity. This screen is not
            // finished, so back from there returns here.
            case R.id.iv_start:
                AdManager2 mAdManager = AdManager2.getInstance(S_TD_SecondSplashActivity.this);
                mAdManager.showInterstitial(R.mipmap.ic_launcher, S_TD_SecondSplashActivity.this, new ActionCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent ;
                        if (AdManager2.extraScreen1.equals("1")){
                             intent = new Intent(S_TD_SecondSplashActivity.this, ContinueActivity.class);
                        }
                        else {
                             intent = new Intent(S_TD_SecondSplashActivity.this, VD1_MainActivity.class);
                        }
                        startActivity(intent);
                    }
                }, "",AdManager2.mainClickCount);

                break;

            case R.id.iv_more:
                AdManager2.getInstance(S_TD_SecondSplashActivity.this);
                // An empty or null link, an offline device, or an exception from parsing or
                // starting the viewer all show the same long toast.
                String url2 = AdManager2.accountLink;
                if (NetworkUtils.isOnline(S_TD_SecondSplashActivity.this)) {
                    try {
                        if (url2 != null && !url2.equals("")) {
                            Uri uri2 = Uri.parse(url2);
                            intent = new Intent(Intent.ACTION_VIEW, uri2);
                            startActivity(intent);
                        }
                        else {
                            Toast.makeText(S_TD_SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        Toast.makeText(S_TD_SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(S_TD_SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();


                }

                break;

            case R.id.iv_privacy:
                if (NetworkUtils.isOnline(S_TD_SecondSplashActivity.this)) {
                    AdManager2.getInstance(S_TD_SecondSplashActivity.this);
                    // Only the presence of privacyPolicyLink is checked; S_TD_WebActivity is
                    // started with no extras.
                    if (AdManager2.privacyPolicyLink != null)
                        startActivity(new Intent(S_TD_SecondSplashActivity.this, S_TD_WebActivity.class));
                    else
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_share:
                NetworkUtils.shareApp(S_TD_SecondSplashActivity.this);
                break;

            case R.id.iv_rate:
                NetworkUtils.rateApp(S_TD_SecondSplashActivity.this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the main flow or the exit screen re-arms
        // the interstitials. admobLoadType 2 takes the id from nextAdId instead of fixed slot 5. A
        // load starts only when ads are on, that network's show status is 1, and the id is
        // non-empty and differs from the id the manager already holds, so the same id is not
        // loaded twice.
        AdManager2 mAdManager = AdManager2.getInstance(S_TD_SecondSplashActivity.this);
        mAdManager.preloadInterstitials(S_TD_SecondSplashActivity.this, AdManager2.admobInterstitialIds[1], "");
        String admobInt = AdManager2.admobInterstitialIds[5];
        if (AdManager2.admobLoadType == 2) {
            admobInt = mAdManager.nextAdId("Admob", "I", "First");
        }

        String facebookInt = "";
        if (AdManager2.facebookLoadType == 2) {
            facebookInt = mAdManager.nextAdId("Facebookaudiencenetwork", "I", "First");
        }

        if (AdManager2.adShowStatus != 0) {
            if (AdManager2.admobShowStatus == 1 && !admobInt.isEmpty()) {
                if (!mAdManager.admobInterstitialId.equals(admobInt))
                    mAdManager.loadAdmobInterstitial(S_TD_SecondSplashActivity.this, admobInt);
            }
            if (AdManager2.facebookShowStatus == 1 && !facebookInt.isEmpty()) {
                if (!mAdManager.facebookInterstitialId.equals(facebookInt))
                    mAdManager.loadFacebookInterstitial(S_TD_SecondSplashActivity.this, facebookInt);
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 3 from the exit screen is handled: it passes RESULT_OK up to
        // this screen's caller and closes this screen. Any other result leaves this screen open.
        if (resultCode == RESULT_OK){
            if (requestCode == 3){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_td_activity_second_splash);
        AdManager2 mAdManager = AdManager2.getInstance(S_TD_SecondSplashActivity.this);
        ViewGroup container = findViewById(R.id.native_container);
        // Ad slot 1, drawn on an E9E9E9 background.
        mAdManager.showBannerAd(container, "E9E9E9", "1", AdManager2.admobNativeIds[1], "");
        findViewById(R.id.ll_start).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_slide_left_to_right));
        findViewById(R.id.ll_more).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_slide_right_to_left));
        findViewById(R.id.iv_privacy).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_slide_bottom_to_top_1));
        findViewById(R.id.iv_share).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_slide_bottom_to_top_2));
        findViewById(R.id.iv_rate).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_td_slide_bottom_to_top_3));
        TextView appno = findViewById(R.id.tv_app_name);
        // Selecting the TextView lets it scroll if its layout uses marquee ellipsizing.
        appno.setSelected(true);
    }
}
