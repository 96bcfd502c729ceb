/*
 * Plays a video described by a DownloadInfo passed as the serializable "status_info" extra, and
 * offers save and share actions for it. onCreate shows either the download or the downloaded
 * button depending on whether info.savedPath exists. It then titles the screen from filePath and
 * starts playing filePath. A download click passes filePath and fileName to DownloadStarter and
 * swaps the buttons at once. Playback is released in onPause, and back first lets the player
 * handle it before the interstitial-driven close.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.videodownload.DownloadHelper;

import download.DownloadStarter;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;

import models.DownloadInfo;

public class VD1_VideoLocalPlayAct extends AppCompatActivity {
    /**
     * Read once in onCreate. If the extra is absent, the cast yields null and reading savedPath
     * throws NullPointerException.
     */
    public DownloadInfo info;
    public JZVideoPlayerStandard player;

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

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.ll_download:
                // The buttons swap as soon as start returns, whatever the download's outcome.
                // Later taps then reach the "already downloaded" toast.
                new DownloadStarter().start(this, this.info.filePath, this.info.fileName);
                ((LinearLayout) findViewById(R.id.ll_download)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_downloaded)).setVisibility(View.VISIBLE);
                return;
            case R.id.ll_downloaded:
                Toast.makeText(this, "Video Already Downloaded", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ll_share:
                // The text is a store-listing link built from getPackageName(). The stream is a
                // FileProvider URI for filePath under "<package>.provider".
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("video/*");
                StringBuilder sb = new StringBuilder();
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(getPackageName());
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                StringBuilder sb2 = new StringBuilder();
                sb2.append(getPackageName());
                sb2.append(".provider");
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, sb2.toString(), new File(this.info.filePath)));
                startActivity(Intent.createChooser(intent, "Share to"));
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd1_act_video_local_play);
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);

        this.info = (DownloadInfo) getIntent().getSerializableExtra("status_info");
        // The existence of savedPath, not filePath, decides which button shows.
        if (new File(this.info.savedPath).exists()) {
            ((LinearLayout) findViewById(R.id.ll_download)).setVisibility(8);
            ((LinearLayout) findViewById(R.id.ll_downloaded)).setVisibility(0);
        } else {
            ((LinearLayout) findViewById(R.id.ll_download)).setVisibility(0);
            ((LinearLayout) findViewById(R.id.ll_downloaded)).setVisibility(8);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(new File(this.info.filePath).getName());
        ((TextView) findViewById(R.id.tv_title)).setSelected(true);
        this.player = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Playback source is filePath itself; the player starts as soon as setup finishes.
        this.player.setUp(this.info.filePath, 0, "");
        this.player.startVideo();
        // The player's own title and back button are hidden, since the screen supplies its own
        // title and back icon.
        this.player.titleTextView.setVisibility(View.GONE);
        this.player.backButton.setVisibility(View.GONE);
        this.player.bottomContainer.setPadding(0, 0, 50, 0);
        this.player.textureViewContainer.setBackgroundColor(Color.parseColor("#000000"));
        // These orientation fields are static on JZVideoPlayer, so they apply to every player in
        // the process from here on.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The video is released whenever this screen leaves the foreground.
     */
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
