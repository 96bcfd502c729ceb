/*
 * Settings screen that stores a night-mode flag and a search-engine choice in the
 * SharedPreferences file named after the package. It also offers cache, help, rating and share
 * actions. The night-mode switch writes the flag and updates DownloadHelper.translucentColor, the
 * static color that the viewer and player activities paint on their iv_night_mode_view overlay in
 * onResume. The search engine is shown here as an icon and edited through a dialog that writes
 * only on confirm. Back finishes from the interstitial's completion callback.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.videodownload.DownloadHelper;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

public class VD1_SettingActivity extends AppCompatActivity {
    /**
     * Preferences file named by getPackageName(). It holds "is_night_mode" (default false) and
     * "search_engine" (default "g").
     */
    public SharedPreferences prefs;

    /**
     * The activity finishes only when the interstitial reports completion through onComplete.
     */
    public void onBackPressed() {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher,this, new ActionCallback() {

            @Override
            public void onComplete() {

                finish();            }
        },"", AdManager2.innerClickCount);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd1_activity_setting);
        AdManager2.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container),"e9e9e9","1",AdManager2.admobNativeIds[1],"");
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);

        // The switch is set from the stored flag before its listener is attached, so this initial
        // setChecked causes no write.
        this.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        ((Switch) findViewById(R.id.se_night_mode)).setChecked(this.prefs.getBoolean("is_night_mode", false));
        ((Switch) findViewById(R.id.se_night_mode)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            // commit() writes synchronously, and this screen's overlay is recolored at once. Other
            // screens pick up the new translucentColor on their next onResume.
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    VD1_SettingActivity.this.prefs.edit().putBoolean("is_night_mode", true).commit();
                    DownloadHelper.translucentColor = VD1_SettingActivity.this.getResources().getColor(R.color.night_mode_color);
                } else {
                    VD1_SettingActivity.this.prefs.edit().putBoolean("is_night_mode", false).commit();
                    DownloadHelper.translucentColor = VD1_SettingActivity.this.getResources().getColor(R.color.transparent);
                }
                ((ImageView) VD1_SettingActivity.this.findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
            }
        });
        // "g" selects Google, "b" selects Bing
        String string = this.prefs.getString("search_engine", "g");
        // 65535 is (char)-1, the no-match marker left in place when neither "g" nor "b" is stored.
        char c = 65535;
        // A one-character string's hashCode equals its char code, so 98 is "b" and 103 is "g". The
        // equals checks rule out other strings with the same hash. For example, "g" gives 103, so
        // c becomes 0 and the first icon is set. Any other value, such as "x", leaves c at 65535
        // and keeps the layout's icon.
        int hashCode = string.hashCode();
        if (hashCode != 98) {
            if (hashCode == 103 && string.equals("g")) {
                c = 0;
            }
        } else if (string.equals("b")) {
            c = 1;
        }
        if (c == 0) {
            ((ImageView) findViewById(R.id.iv_search_engine)).setImageResource(R.drawable.vd1_google_search_icon);
        } else if (c == 1) {
            ((ImageView) findViewById(R.id.iv_search_engine)).setImageResource(R.drawable.vd1_bing_search_icon);
        }
    }

    /**
     * Preloads interstitial slots 1 and 2 on every resume.
     */
    public void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        AdManager2.getInstance(this).preloadInterstitials(this,AdManager2.admobInterstitialIds[1],"");
        AdManager2.getInstance(this).preloadInterstitials(this,AdManager2.admobInterstitialIds[2], "");
    }


    /**
     * Dispatches by view id; any id not listed does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Sets the static VD1_MainActivity.nightMode flag and confirms with a toast. No files
            // are touched in this method.
            case R.id.crd_clearcache:
                VD1_MainActivity.nightMode = true;
                Toast.makeText(this, "Caches Cleared", Toast.LENGTH_SHORT).show();
                return;
            case R.id.crd_howtodownload:
                DownloadHelper.showHowToUse(this);
                return;
            case R.id.crd_rateus:
                NetworkUtils.rateApp(this);
                return;
            case R.id.crd_selectsearchengine:
                // Uses a full-screen translucent platform theme for the picker dialog.
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
                // The platform accepts the no-title feature only before
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.vd1_dialog_search_engine);
                ((ImageView) dialog.findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
                final ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_google_select);
                final ImageView imageView2 = (ImageView) dialog.findViewById(R.id.iv_bing_select);
                // Same hash dispatch as in onCreate, here choosing which checkmark starts visible.
                // An unknown value leaves both checkmarks as the layout set them.
                String string = this.prefs.getString("search_engine", "g");
                char c = 65535;
                int hashCode = string.hashCode();
                if (hashCode != 98) {
                    if (hashCode == 103 && string.equals("g")) {
                        c = 0;
                    }
                } else if (string.equals("b")) {
                    c = 1;
                }
                if (c == 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so exactly one checkmark shows.
                    imageView.setVisibility(0);
                    imageView2.setVisibility(8);
                }else if (c == 1){
                    imageView.setVisibility(8);
                    imageView2.setVisibility(0);
                }
                ((LinearLayout) dialog.findViewById(R.id.ll_google)).setOnClickListener(new View.OnClickListener() {

                    // Tapping a row only moves the checkmark; nothing is saved until confirm.
                    public void onClick(View view) {
                        imageView.setVisibility(0);
                        imageView2.setVisibility(8);
                    }
                });
                ((LinearLayout) dialog.findViewById(R.id.ll_bing)).setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        imageView.setVisibility(8);
                        imageView2.setVisibility(0);
                    }
                });
                ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {

                    // Dismissing discards the pending choice, since only confirm writes to prefs.
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ((TextView) dialog.findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {

                    // The first checkmark's visibility is the pending choice: visible saves "g",
                    // anything else saves "b". The settings icon is updated directly so it matches
                    // without recreating the screen.
                    public void onClick(View view) {
                        if (imageView.getVisibility() == 0) {
                            VD1_SettingActivity.this.prefs.edit().putString("search_engine", "g").commit();
                            ((ImageView) VD1_SettingActivity.this.findViewById(R.id.iv_search_engine)).setImageResource(R.drawable.vd1_google_search_icon);
                        } else {
                            VD1_SettingActivity.this.prefs.edit().putString("search_engine", "b").commit();
                            ((ImageView) VD1_SettingActivity.this.findViewById(R.id.iv_search_engine)).setImageResource(R.drawable.vd1_bing_search_icon);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return;
            case R.id.crd_shareapp:
                NetworkUtils.shareApp(this);
                return;
            case R.id.iv_back:
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
