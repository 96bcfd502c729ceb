/*
 * Defers a launch from the videos screen: the intent fixed at construction is started from the
 * stored activity each time the completion callback arrives.
 */
package app.listeners;

import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Videos_act;

import app.ads.ActionCallback;

/**
 * Starts the given intent from the videos activity when onComplete fires.
 */
public class StartVideosActivityTask implements ActionCallback {
    public final VD1_Videos_act activity;
    public final Intent intent;

    public StartVideosActivityTask(VD1_Videos_act activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onComplete() {
        activity.startActivity(intent);
    }
}
