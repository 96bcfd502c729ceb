/*
 * Built per row with its position. At tap time it reads the activity from the adapter's
 * VideosActivityCallback and puts the video's path into a local-play intent under the extra URL.
 * Starting that intent is left to VD1_Videos_act.openVideoAfterAd.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.listeners.VideosActivityCallback;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoLocalPlayAct2;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Videos_act;

/**
 * Row tap in the videos list: plays the video at position after the interstitial.
 */
public class VideoItemClickListener implements View.OnClickListener {

    public final int position;

    public final VideoListAdapter adapter;

    public VideoItemClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast fails unless the adapter's listener is a VideosActivityCallback.
        VD1_Videos_act activity = ((VideosActivityCallback) adapter.listener).activity;
        Intent localPlayIntent = new Intent(activity, VD1_VideoLocalPlayAct2.class);
        localPlayIntent.putExtra("URL", adapter.videos.get(position).path);
        VD1_Videos_act.openVideoAfterAd(activity, localPlayIntent);
    }
}
