/*
 * Plays a video from the path or URL given as the "URL" string extra, without save or share
 * actions. The title is the last path segment from File.getName. The player is set up like
 * VD1_VideoLocalPlayAct's, including the same static orientation values. Playback is released in
 * both onPause and onDestroy, and back first lets the player handle it.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.videodownload.DownloadHelper;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;

public class VD1_VideoLocalPlayAct2 extends AppCompatActivity {
    public JZVideoPlayerStandard player;
    /**
     * Taken from the "URL" extra. If the extra is absent, new File(null) in onCreate throws
     * NullPointerException.
     */
    public String url;

    public void onBackPressed() {
        // Back is ignored when the player used it; otherwise closing waits for the exit dialog's
        // callback.
        if (!JZVideoPlayer.backPress()) {
            AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher,this, new ActionCallback() {

                @Override
                public void onComplete() {

                   finish();            }
            },"", AdManager2.innerClickCount);
        }
    }

    /**
     * Only the back icon is handled; other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd1_act_video_local_play2);
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);

        // File.getName keeps the text after the last separator. For example,
        // "/storage/videos/clip.mp4" is titled "clip.mp4".
        this.url = getIntent().getStringExtra("URL");
        ((TextView) findViewById(R.id.tv_title)).setText(new File(this.url).getName());
        ((TextView) findViewById(R.id.tv_title)).setSelected(true);
        this.player = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        this.player.setUp(this.url, 0, "");
        this.player.startVideo();
        this.player.titleTextView.setVisibility(View.GONE);
        this.player.backButton.setVisibility(View.GONE);
        this.player.bottomContainer.setPadding(0, 0, 50, 0);
        this.player.textureViewContainer.setBackgroundColor(Color.parseColor("#000000"));
        // Static fields, shared with every other JZVideoPlayer in the process.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The video is released on destroy as well as on pause.
     */
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }

    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Re-applies the night-mode overlay color and preloads interstitial slot 2.
     */
    public void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        AdManager2.getInstance(this).preloadInterstitials(this,AdManager2.admobInterstitialIds[2], "");
    }
}
