/*
 * Implements the video list adapter's action listener and keeps a reference to the videos
 * activity; it adds no behaviour of its own.
 */
package app.listeners;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Videos_act;

import app.ui.VideoListAdapter;

public class VideosActivityCallback implements VideoListAdapter.VideoActionListener {
    public final VD1_Videos_act activity;

    public VideosActivityCallback(VD1_Videos_act activity) {
        this.activity = activity;
    }
}
