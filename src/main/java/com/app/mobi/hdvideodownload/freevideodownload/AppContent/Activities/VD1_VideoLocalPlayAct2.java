package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.ActionCallback;
import app.ads.AdDialog;
import app.ads.AdManager2;
import app.videodownload.DownloadHelper;

import cn.jzvd.JZVideoPlayerStandard;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import state.AdState;

import base.BaseActivity;

import java.io.File;

/**
 * Plays a local video from a path passed as the URL extra, with no save or share actions.
 */
public class VD1_VideoLocalPlayAct2 extends BaseActivity {
    public JZVideoPlayerStandard player;
    public String url;

    public void onBackPressed() {
        // Back is ignored while an ad is showing; otherwise closing waits for the exit dialog's
        // callback.
        if (!AdState.isAdShowing()) {
            AdDialog.getInstance(this).showExitDialog(R.mipmap.ic_launcher,this, new ActionCallback() {

                @Override
                public void onAction() {

                   finish();            }
            },"", AdManager2.exitAdId);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd1_act_video_local_play2);
        AdManager2.getInstance(this).showQurekaHeader(this,  (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        // URL must be present, since new File(null) throws. The title is its last path segment,
        // e.g. "/a/b/clip.mp4" shows "clip.mp4".
        this.url = getIntent().getStringExtra("URL");
        ((TextView) findViewById(R.id.tv_title)).setText(new File(this.url).getName());
        ((TextView) findViewById(R.id.tv_title)).setSelected(true);
        this.player = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        this.player.H(this.url, 0, "");
        this.player.Q();
        this.player.R.setVisibility(8);
        this.player.q.setVisibility(8);
        this.player.s.setPadding(0, 0, 50, 0);
        this.player.t.setBackgroundColor(Color.parseColor("#000000"));
        AdState.adMode = 0;
        AdState.flag = 1;
    }

    /**
     * Ad state is paused on destroy as well as on pause.
     */
    public void onDestroy() {
        super.onDestroy();
        AdState.pauseAd();
    }

    public void onPause() {
        super.onPause();
        AdState.pauseAd();
    }

    public void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        AdDialog.getInstance(this).loadBannerAd(this,AdManager2.admobInterstitialIds[2], "");
    }
}
