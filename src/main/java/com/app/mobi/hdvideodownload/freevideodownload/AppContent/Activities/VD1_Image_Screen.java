/*
 * Shows one image described by the DownloadInfo passed in the launching intent and lets the user
 * share it or save a copy through DownloadStarter. onCreate must read the "status_info" extra
 * first, because the image view, the click handler and the button state all use statusInfo.
 * Whether savedPath already exists decides which of the download and downloaded buttons is
 * visible, and a download tap swaps them. Leaving goes through an interstitial, and its completion
 * callback finishes the activity.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.bumptech.glide.Glide;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.videodownload.DownloadHelper;

import download.DownloadStarter;

import models.DownloadInfo;

import java.io.File;

public class VD1_Image_Screen extends AppCompatActivity implements View.OnClickListener {

    public ImageView imageView;

    /**
     * Set once in onCreate. filePath is the file shown and shared, and savedPath is only checked
     * for existence to decide the button state.
     */
    public DownloadInfo statusInfo;


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;

            case R.id.ll_share:
                i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The provider authority is the package name plus ".provider", and getUriForFile
                // throws IllegalArgumentException if filePath is not under a path configured for
                // that authority.
                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(statusInfo.filePath)));
                startActivity(Intent.createChooser(i, "Share to"));
                return;

            case R.id.ll_download:

                DownloadStarter downloadStarter = new DownloadStarter();
                downloadStarter.start(this, statusInfo.filePath, statusInfo.fileName);
                // The buttons swap as soon as the request is handed to DownloadStarter, without
                // waiting for the copy to finish.
                findViewById(R.id.ll_download).setVisibility(View.GONE);
                findViewById(R.id.ll_downloaded).setVisibility(View.VISIBLE);

                return;
            case R.id.ll_downloaded:
                Toast.makeText(this, "Image Already Downloaded", Toast.LENGTH_SHORT).show();
                return;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd1_act_full_screen);
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);

        // If the extra is missing, statusInfo is null and the Glide load below throws a
        // NullPointerException.
        statusInfo = (DownloadInfo) getIntent().getSerializableExtra("status_info");

        imageView = (ImageView) findViewById(R.id.iv_image);
        Glide.with(this)
                .asDrawable()
                .load(new File(statusInfo.filePath))
                .into(imageView);

        // For example, when savedPath already exists, only the downloaded button shows, and
        // tapping it gives the "already downloaded" toast.
        if (new File(statusInfo.savedPath).exists()) {
            findViewById(R.id.ll_download).setVisibility(View.GONE);
            findViewById(R.id.ll_downloaded).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_download).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_downloaded).setVisibility(View.GONE);
        }

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when the ad callback
        // reaches onComplete.
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new ActionCallback() {
            @Override
            public void onComplete() {

                finish();
            }
        },"", AdManager2.innerClickCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[2],"");
    }
}
