/*
 * Activity hosting a WebView with an address field. Every resource address a page requests goes to
 * a Detector built with SearchResultCallback, and the detector's reported set is cleared on each
 * page start. Vimeo pages also get their player config fetched with OkHttp. Typed text goes
 * through toUrl before loading, and the progress button leads, after an interstitial, to
 * VD1_Progress_act.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AdManager2;
import app.listeners.SearchResultCallback;
import app.listeners.StartSearchActivityTask;
import app.listeners.ViewAnimationTask;
import app.listeners.VimeoInfoRequest;
import app.videodownload.DownloadHelper;
import detector.Detector;
import models.SearchResult;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The in-app browser: opens the typed text or link it is started with (extra "URL"), and offers
 * for download each video that a page requests.
 */
public class VD1_SearchAct extends AppCompatActivity {

    /**
     * Sent instead of the WebView default only when the desktopview preference is true at
     * creation; the setting isn't revisited until the activity is created again.
     */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    public Context context;
    public View searchButton;
    public View clearButton;
    public ViewGroup rootLayout;
    public SearchResult searchResult;
    public EditText addressField;

    // Message 2: a download was queued; an icon flies to the in-progress button
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main looper, so messages sent from WebView or network
            // threads are handled on the UI thread, where views may be touched; any other what
            // value is ignored.
            if (msg.what == 2) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(R.mipmap.ic_launcher);
                rootLayout.addView(icon, new RelativeLayout.LayoutParams(120, 120));
                icon.setX(rootLayout.getWidth() / 2f);
                // The 120 by 120 pixel icon's top-left corner starts at the root's center, for
                // example at 540, 960 for a 1080 by 1920 root.
                icon.setY(rootLayout.getHeight() / 2f);
                new ViewAnimationTask(VD1_SearchAct.this, icon).run();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd1_activity_search);
        // Set first, because the handler builds its icon from this field.
        context = this;
        rootLayout = findViewById(R.id.rl_root);
        searchButton = findViewById(R.id.iv_progress);
        clearButton = findViewById(R.id.iv_clear);
        addressField = findViewById(R.id.et_search);
        final WebView webView = findViewById(R.id.webview);
        final Detector detector = new Detector(new SearchResultCallback(this, true));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("desktopview", false)) {
            settings.setUserAgentString(DESKTOP_USER_AGENT);
        }
        // Settings' "clear cache" asks for it through this flag
        if (VD1_MainActivity.nightMode) {
            webView.clearCache(true);
            // Reset so that only the next browser opening clears the cache, not every one after
            // it.
            VD1_MainActivity.nightMode = false;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // a new page offers its videos again
                detector.reported.clear();
                // Runs for each navigation, including redirects, so the field follows the page
                // shown.
                addressField.setText(url);
                Matcher vimeo = Pattern.compile("vimeo\\.com/(\\d+)").matcher(url);
                // The digits after vimeo.com/ are taken as the video id; for example, text
                // containing vimeo.com/123 gives 123, and the player config for that id is
                // requested. OkHttp runs VimeoInfoRequest on its own thread, not the UI thread.
                if (vimeo.find()) {
                    Request request = new Request.Builder().url("https://player.vimeo.com/video/" + vimeo.group(1) + "/config").build();
                    new OkHttpClient().newCall(request).enqueue(new VimeoInfoRequest(VD1_SearchAct.this));
                }
            }

            // Runs on a WebView thread for every address the page asks for
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                detector.detect(url);
                // Null lets the WebView load the resource itself, so detection only observes.
                return null;
            }
        });

        addressField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                webView.loadUrl(toUrl(addressField.getText().toString()));
                // Any editor action loads the field's text through toUrl and is consumed.
                return true;
            }
        });
        // A missing URL extra is null, which TextUtils.isEmpty treats as empty, so the search home
        // page loads.
        webView.loadUrl(toUrl(getIntent().getStringExtra("URL")));
    }

    /**
     * The address for typed text, as the main screen makes it for history: bare words are
     * searched for, and an address without a scheme gets http.
     */
    public static String toUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "https://" + DownloadHelper.googleUrl + "/";
        } else if (!url.contains(".")) {
            url = "https://" + DownloadHelper.googleUrl + "/search?num=20&q=" + url;
        } else {
            url = url.replaceAll("\\s+", "");
            if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about") || url.startsWith("javascript") || url.startsWith("content") || url.startsWith("file"))) {
                url = "http://" + url;
            }
        }
        return url;
    }

    /**
     * The format label of a video's file name: its extension in capitals.
     */
    public static String parseFormat(String name) {
        // With no dot, lastIndexOf gives -1 and the whole name is returned in capitals; for
        // example, clip.mp4 gives MP4.
        return name.substring(name.lastIndexOf('.') + 1).toUpperCase();
    }

    /**
     * Videos were found: the in-progress button shows.
     */
    public void showResults() {
        searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so an overlay color changed on another screen shows on
        // return.
        findViewById(R.id.iv_night_mode_view).setBackgroundColor(DownloadHelper.translucentColor);
    }

    public void onClick(View view) {
        // Only the back, clear and progress ids act; other views fall through.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_clear:
                addressField.setText("");
                break;
            case R.id.iv_progress:
                // StartSearchActivityTask, holding the progress-screen intent, is handed to
                // showInterstitial as its callback.
                AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new StartSearchActivityTask(this, new Intent(this, VD1_Progress_act.class)), "", AdManager2.mainClickCount);
                break;
        }
    }
}
