/*
 * An activity whose whole content is a WebView that loads AdManager2.privacyPolicyLink when the
 * activity is created.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager2;

/**
 * Shows the privacy policy page of the app's config.
 */
public class S_TD_WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code rather than inflated, so setContentView gets the view itself
        // and no layout file is needed.
        webView = new WebView(this);
        // Links in the page open here too.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Loaded after the client is set, so the first navigation already goes through it.
        webView.loadUrl(AdManager2.privacyPolicyLink);
    }
}
