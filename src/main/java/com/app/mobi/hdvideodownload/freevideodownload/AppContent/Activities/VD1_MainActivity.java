/*
 * Home screen that turns typed text into a search or web address, opens it in VD1_SearchAct, and
 * sends taps on its shortcut icons to the other screens. onCreate copies preferences into static
 * DownloadHelper fields (night tint, search host) and adds URL regex patterns to
 * DownloadConfig.savedPaths for other code to read. Every navigation goes through startWithAd,
 * which starts the target only from the interstitial's completion callback. Browser targets first
 * pass startIfOnline. onResume applies the tint and search engine again, so changes made on
 * another screen show when the user returns.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.listeners.MainActivityCallback;
import app.videodownload.DownloadConfig;
import app.videodownload.DownloadHelper;

import utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.PopupMenu;

public class VD1_MainActivity extends AppCompatActivity {

    /**
     * Built in onCreate from main_menu and shown by the option icon.
     */
    public PopupMenu overflowMenu;

    public EditText searchField;
    public ImageView searchIcon;
    public ImageView clearIcon;

    public SharedPreferences preferences;

    public static boolean nightMode;
    /**
     * Static, so it is shared by all instances; when true, submitted queries are not written to
     * search history.
     */
    public static boolean privateMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd1_activity_main);


        // The preference file is named after the package and holds night mode, desktop view and
        // search engine settings.
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if (preferences.getBoolean("is_night_mode", false)) {
            DownloadHelper.translucentColor = getResources().getColor(R.color.night_mode_color);
        } else {
            DownloadHelper.translucentColor = getResources().getColor(R.color.transparent);
        }

        // Must run after preferences is assigned, because updateSearchEngine reads it.
        updateSearchEngine();


        // URL patterns that mark a request as a video stream
        DownloadConfig.savedPaths.add(".*//vssauth.waqu\\.com/.*/normal\\.mp4.*");
        DownloadConfig.savedPaths.add(".*365yg.com.*/video/[a-z]/.*");
        DownloadConfig.savedPaths.add(".*hotsoon\\.snssdk\\.com/hotsoon/item/video.*");
        DownloadConfig.savedPaths.add(".*music.qqvideo.tc\\.qq\\.com/.*\\.mp4.*");
        DownloadConfig.savedPaths.add(".*v7\\.pstatp.com.*/origin/.*");
        DownloadConfig.savedPaths.add(".*pstatp.com.*/video/.*");
        DownloadConfig.savedPaths.add(".*googlevideo.com.*");
        DownloadConfig.savedPaths.add(".*//video.weibo.com/media/.*");
        DownloadConfig.savedPaths.add(".*tumblr.com/video_file/.*");
        DownloadConfig.savedPaths.add(".*//baobab.kaiyanapp.com.*vid=.*");
        // Matches any URL containing a .mp4, .3gp, .swf or .flv extension, unless a listed host
        // appears before it (negative lookahead per character) or the extension is followed by one
        // of the excluded tokens.
        DownloadConfig.savedPaths
                .add("^((?!vmind\\.qqvideo|btrace\\.video|www\\.facebook\\.com|data\\.video\\.qiyi\\.com).)*(\\.mp4|\\.3gp|\\.swf|\\.flv)(?!\\?vframe|%3F|%22%2C|v=).*$");


        // Fills native_container with a banner using the second native ad id.
        AdManager2.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "1", AdManager2.admobNativeIds[1], "");


        ((TextView) findViewById(R.id.tv_title)).setSelected(true);
        searchField = (EditText) findViewById(R.id.et_search);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String url = searchField.getText().toString();
                // only search, unspecified and go actions submit the query
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_GO) {
                    return false;
                } else if (!url.equals("")) {
                    Intent intent = new Intent(VD1_MainActivity.this, VD1_SearchAct.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("private", false);
                    if (TextUtils.isEmpty(url)) {
                        url = "https://" + DownloadHelper.googleUrl + "/";
                    } else if (!url.contains(".")) {
                        url = "https://" + DownloadHelper.googleUrl + "/search?num=20&q=" + url;
                    } else {
                        if (url.contains(" ")) {
                            url = url.replaceAll("\\s+", "");
                        }
                        if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about") || url.startsWith("javascript") || url.startsWith("content") || url.startsWith("file"))) {
                            url = "http://" + url;
                        }
                    }
                    // The normalized url is passed twice to SearchHistoryEntry, and newOrUpdate
                    // either inserts it or refreshes the existing entry.
                    if (!privateMode) {
                        DBController.getInstance(VD1_MainActivity.this).newOrUpdate(new SearchHistoryEntry(url, url));
                    }
                    startIfOnline(intent);
                    // The field is cleared right away, even though startIfOnline may start the
                    // activity later from the ad callback.
                    searchField.setText("");
                } else {
                    Toast.makeText(VD1_MainActivity.this, "Please enter url", Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the action as handled for both branches, including the
                // empty-input toast.
                return true;
            }

        });


        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Because of trim, text made only of spaces keeps the search icon and hides the
                // clear icon.
                if (charSequence.toString().trim().length() > 0) {
                    searchIcon.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

        overflowMenu = new PopupMenu(this, findViewById(R.id.iv_option));
        overflowMenu.getMenuInflater().inflate(R.menu.main_menu, overflowMenu.getMenu());
        // Index 2 depends on the item order in main_menu, and its checked state mirrors the
        // "desktopview" preference.
        MenuItem desktopMode = overflowMenu.getMenu().getItem(2);
        if (preferences.getBoolean("desktopview", false)) {
            desktopMode.setChecked(true);
        } else {
            desktopMode.setChecked(false);
        }
        // Item clicks go to MainActivityCallback, which is given this activity.
        overflowMenu.setOnMenuItemClickListener(new MainActivityCallback(this));


    }

    /**
     * Dispatches on the tapped view's id, and any id not listed does nothing. Screen targets go
     * through startWithAd, while browser shortcuts go through startIfOnline so an offline device
     * gets a toast instead.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_rateus:
                // The market scheme needs an app that handles it. If none is installed,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VD1_MainActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                intent = new Intent(VD1_MainActivity.this, VD1_Whasapp_status_act.class);
                startWithAd(intent);
                return;
            case R.id.iv_downloades:
                intent = new Intent(VD1_MainActivity.this, VD1_DownloadedActiviity.class);
                startWithAd(intent);
                return;
            case R.id.iv_back:
                onBackPressed();
                return;

            case R.id.iv_clear:
                searchField.setText("");
                return;
            case R.id.iv_option:
                overflowMenu.show();
                return;

            case R.id.iv_howtouse:
                DownloadHelper.showHowToUse(this);
                return;
            case R.id.ll_in_progress:
                intent = new Intent(VD1_MainActivity.this, VD1_Progress_act.class);
                startWithAd(intent);
                return;
            case R.id.ll_finished:
                intent = new Intent(VD1_MainActivity.this, VD1_DownloadedActiviity.class);
                startWithAd(intent);
                return;
            case R.id.iv_videos:
                intent = new Intent(this, VD1_Videos_act.class);
                startWithAd(intent);
                return;
            case R.id.iv_setting:
                intent = new Intent(this, VD1_SettingActivity.class);
                startWithAd(intent);
                return;
            // Each social shortcut opens the browser screen at a fixed start page in non-private
            // mode.
            case R.id.iv_facebook:
                intent = new Intent(VD1_MainActivity.this, VD1_SearchAct.class).putExtra("private", false);
                startIfOnline(intent.putExtra("URL", "https://www.facebook.com"));
                return;
            case R.id.iv_instagram:
                intent = new Intent(VD1_MainActivity.this, VD1_SearchAct.class).putExtra("private", false);
                startIfOnline(intent.putExtra("URL", "https://www.instagram.com/"));
                return;
            case R.id.iv_twitter:
                intent = new Intent(VD1_MainActivity.this, VD1_SearchAct.class).putExtra("private", false);
                startIfOnline(intent.putExtra("URL", "https://twitter.com"));
                return;
            default:
                return;
        }
    }

    /**
     * Reads "search_engine" (default "g"). "g" and "b" set both the icon and
     * DownloadHelper.googleUrl, and any other value leaves both unchanged. For example, "b" makes
     * text-only queries go to the bing host.
     */
    public final void updateSearchEngine() {
        String engineString = preferences.getString("search_engine", "g");
        switch (engineString) {
            case "g":
                ((ImageView) findViewById(R.id.iv_search_engine)).setImageResource(R.drawable.vd1_google_search_icon);
                DownloadHelper.googleUrl = "www.google.com";
                return;
            case "b":
                ((ImageView) findViewById(R.id.iv_search_engine)).setImageResource(R.drawable.vd1_bing_search_icon);
                DownloadHelper.googleUrl = "www.bing.com";
                return;
            default:
                return;
        }
    }

    /**
     * When NetworkUtils reports no connection, the intent is dropped and only a toast is shown.
     */
    public final void startIfOnline(Intent intent) {
        if (NetworkUtils.isOnline(this)) {
            startWithAd(intent);
            return;
        }
        Toast.makeText(VD1_MainActivity.this, "Internet Connection not Found!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The intent is final so the callback can start it. The activity launches only when the
     * interstitial reports completion, and this path passes mainClickCount, while back presses
     * pass innerClickCount.
     */
    public final void startWithAd(final Intent intent) {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new ActionCallback() {
            @Override
            public void onComplete() {
                startActivity(intent);
            }
        }, "", AdManager2.mainClickCount);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity finishes only from the ad callback.
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager2.innerClickCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        // Applies the search engine again in case it was changed on the settings screen.
        updateSearchEngine();
        // Preloads the two interstitial ids that later showInterstitial calls may use.
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[1], "");
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[2], "");

    }

}
