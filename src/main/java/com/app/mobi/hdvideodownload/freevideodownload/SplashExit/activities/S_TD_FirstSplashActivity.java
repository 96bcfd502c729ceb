/*
 * Runs the first splash screen, which shows an ad, asks for storage permissions, preloads
 * interstitials and fills a grid of other apps from a saved JSON list. onResume loads
 * interstitials and registers a connectivity receiver that calls loadMoreApps; onPause unregisters
 * it. The start button stores a callback on AdManager2 that opens the second splash screen and
 * finishes this one. It then runs the callback at once when ads are off or no platform order
 * applies; otherwise it builds a platform order and passes the first platform to AdManager2. Much
 * of this reads and writes static AdManager2 state shared with other screens.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.Receiver.S_TD_NetworkChangeReceiver;

import androidx.recyclerview.widget.DefaultItemAnimator;

import utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import adapters.MoreAppAdapter;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import ads.MoreAppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_TD_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener {
    public MoreAppAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public S_TD_NetworkChangeReceiver networkReceiver;
    public LinearLayout noInternetLayout;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                if (NetworkUtils.isOnline(this)) {
                    // Online, the grid is rebuilt from saved data; offline, only a toast appears.
                    loadMoreApps();
                } else {
                    Toast.makeText(this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.ll_getstart:
                AdManager2 instance = AdManager2.getInstance(this);
                // The callback is held statically on AdManager2 and cleared after it runs,
                // so these paths fire it at most once.
                AdManager2.pendingCallback = new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(S_TD_FirstSplashActivity.this, S_TD_SecondSplashActivity.class));
                        finish();
                    }
                };
                if (AdManager2.adShowStatus == 0) {
                    // Ads are off: continue straight away
                    ActionCallback pending = AdManager2.pendingCallback;
                    if (pending != null) {
                        pending.onComplete();
                        AdManager2.pendingCallback = null;
                    }
                } else {
                    // Build the order of ad platforms to try from the saved interstitial settings
                    int showMode = AdManager2.prefs.getInt("app_howShowAdInterstitial", 0);
                    String sequence = AdManager2.prefs.getString("app_adPlatformSequenceInterstitial", "");
                    String alternate = AdManager2.prefs.getString("app_alernateAdShowInterstitial", "");
                    // The list is replaced on every tap, so each start builds its order afresh.
                    instance.interstitialSequence = new ArrayList<>();
                    // Mode 0 uses the fixed sequence as is; for example "a,b" gives [a, b].
                    if (showMode == 0 && !sequence.isEmpty()) {
                        String[] sequencePlatforms = sequence.split(",");
                        for (int i = 0; i < sequencePlatforms.length; i++) {
                            instance.interstitialSequence.add(sequencePlatforms[i]);
                        }
                    } else if (showMode == 1 && !alternate.isEmpty()) {
                        String[] alternatePlatforms = alternate.split(",");
                        // The counter is static and grows on every tap, so successive taps start
                        // with different alternate platforms.
                        AdManager2.interstitialRotationCounter++;
                        // Adds the entry at counter % length; for example, counter 3 with "a,b"
                        // picks b.
                        for (int i = 0; i <= 10; i++) {
                            if (AdManager2.interstitialRotationCounter % alternatePlatforms.length == i) {
                                instance.interstitialSequence.add(alternatePlatforms[i]);
                            }
                        }
                        String[] sequencePlatforms = sequence.split(",");
                        // The fixed sequence follows, skipping only entries equal to the first
                        // pick. With "a,b,c" and first pick b, the order becomes [b, a, c].
                        for (int i = 0; i < sequencePlatforms.length; i++) {
                            if (instance.interstitialSequence.size() != 0 && !instance.interstitialSequence.get(0).equals(sequencePlatforms[i])) {
                                instance.interstitialSequence.add(sequencePlatforms[i]);
                            }
                        }
                    } else {
                        // Any other mode, or an empty string for the chosen mode, skips ads and
                        // continues straight away.
                        ActionCallback pending = AdManager2.pendingCallback;
                        if (pending != null) {
                            pending.onComplete();
                            AdManager2.pendingCallback = null;
                        }
                    }
                    // Only the first platform is passed here, and the stored callback is not run
                    // by this code.
                    if (instance.interstitialSequence.size() != 0) {
                        instance.showInterstitialWithProgress(R.mipmap.ic_launcher, instance.interstitialSequence.get(0), this);
                    }
                }
                return;

            default:
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.s_td_activity_first_splash);
        AdManager2 adManager = AdManager2.getInstance(this);
        ViewGroup viewGroup = findViewById(R.id.native_container);
        // Places an ad in native_container using admobNativeIds[1].
        adManager.showBannerAd(viewGroup, "E9E9E9", "1", AdManager2.admobNativeIds[1], "");
        int i = Build.VERSION.SDK_INT;
        // Runtime permission checks exist only from API 23.
        if (i >= 23 && i >= 23) {
            ArrayList permissionLabels = new ArrayList();
            ArrayList missingPermissions = new ArrayList();
            // A label is added only when the permission is missing and no rationale is due.
            // missingPermissions gets every permission that is not granted.
            if (!addMissingPermission(missingPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionLabels.add("Read Storage");
            }
            if (!addMissingPermission(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionLabels.add("Write Storage");
            }
            if (missingPermissions.size() > 0) {
                // Request code 111 is matched in onRequestPermissionsResult.
                requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 111);
            }
        }
        ((TextView) findViewById(R.id.tv_acc)).setSelected(true);
        noInternetLayout = findViewById(R.id.no_internet);
        recyclerView = findViewById(R.id.rvApplist);
        recyclerView.setHasFixedSize(true);
        // Three columns, vertical orientation (1), not reversed; loadMoreApps attaches the adapter
        // later.
        layoutManager = new GridLayoutManager(this, 3, 1, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager2 instance = AdManager2.getInstance(this);
        // The default AdMob id is admobInterstitialIds[4]; with load type 2, AdManager2 supplies
        // the next id for this screen instead.
        String adId = AdManager2.admobInterstitialIds[4];
        if (AdManager2.admobLoadType == 2) {
            adId = instance.nextAdId("Admob", "I", "First");
        }
        String adId2;
        if (AdManager2.facebookLoadType == 2) {
            adId2 = instance.nextAdId("Facebookaudiencenetwork", "I", "First");
        } else {
            // Facebook gets an id only with load type 2, so in other modes its interstitial is
            // never loaded here.
            adId2 = "";
        }
        if (AdManager2.adShowStatus != 0) {
            // Each network loads only when ads are on, the network is enabled (status 1), an id
            // exists and it differs from the id AdManager2 already holds. This way, returning to
            // the screen does not reload the same ad.
            if (AdManager2.admobShowStatus == 1 && !adId.isEmpty() && !instance.admobInterstitialId.equals(adId)) {
                instance.loadAdmobInterstitial(this, adId);
            }
            if (AdManager2.facebookShowStatus == 1 && !adId2.isEmpty() && !instance.facebookInterstitialId.equals(adId2)) {
                instance.loadFacebookInterstitial(this, adId2);
            }
        }
        networkReceiver = new S_TD_NetworkChangeReceiver(this);
        // The sticky connectivity broadcast normally fires onReceive right after registering,
        // which calls loadMoreApps.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    // Adds the permission to the list when it is not granted; returns whether a rationale should be shown.
    public final boolean addMissingPermission(List<String> list, String permission) {
        // A value of 0 from checkSelfPermission means PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != 0) {
            list.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        // Granted permissions, and all permissions below API 23, return true, so no label is added
        // for them.
        return true;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            // Both permissions start as granted (0). One absent from the result arrays, or an
            // empty result from a cancelled request, therefore counts as granted.
            HashMap hashMap = new HashMap();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            for (int index = 0; index < permissions.length; index++) {
                hashMap.put(permissions[index], Integer.valueOf(grantResults[index]));
            }
            // If either storage permission is denied, a long toast is shown and this screen
            // finishes.
            if ((((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != 0 || ((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != 0) && Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage & Camera Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                }
                return;
            }
            return;
        }
        // Other request codes get the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
    }

       public void loadMoreApps() {
        AdManager2 adManager = AdManager2.getInstance(this);

        ArrayList moreAppInfos = new ArrayList();

        // Reads through the shared AdManager2.currentActivity. The empty default makes JSONArray
        // throw, leaving the list empty.
        SharedPreferences sharedPreferences = AdManager2.currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("MORE_APP_SPLASH", "");
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (!jsonObject.getString("app_packageName").equals(AdManager2.currentActivity.getPackageName())) {
                    // Same random values as the exit screen: rating 4.3 + r*0.79 and size 4.3 +
                    // r*7.79, each cut to one decimal, e.g. r = 0.5 gives "4.6" and "8.1 MB".
                    moreAppInfos.add(new MoreAppItem(jsonObject.getString("app_id"), jsonObject.getString("app_name"), jsonObject.getString("app_packageName"), jsonObject.getString("app_logo"), jsonObject.getString("app_status"), ("" + ((Math.random() * 1.0d * ((double) 0.79f)) + ((double) 4.3f))).substring(0, 3), ("" + Math.floor(10 * ((Math.random() * 1.0d * ((double) 7.79f)) + ((double) 4.3f))) / 10) + " MB", Boolean.valueOf(adManager.isPackageInstalled(AdManager2.currentActivity, jsonObject.getString("app_packageName")))));
                }
            }
        } catch (JSONException e) {
            // A malformed array or entry stops the loop; items added before it are kept.
            e.printStackTrace();
        }
        if (moreAppInfos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            MoreAppAdapter moreAppAdapter = new MoreAppAdapter(this, moreAppInfos, R.layout.s_td_applist_items);
            adapter = moreAppAdapter;
            recyclerView.setAdapter(moreAppAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Returning here means the fallback below runs only when no item was built.
            return;
        }
        // An empty list shows the no-internet layout, whether data was missing or failed to parse.
        recyclerView.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
    }
}
