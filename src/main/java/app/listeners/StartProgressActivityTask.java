/*
 * Defers a launch from the progress screen: the intent fixed at construction is started from the
 * stored activity each time the completion callback arrives.
 */
package app.listeners;

import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Progress_act;

import app.ads.ActionCallback;

/**
 * Starts the given intent from the progress activity when onComplete fires.
 */
public class StartProgressActivityTask implements ActionCallback {
    public final VD1_Progress_act activity;
    public final Intent intent;

    public StartProgressActivityTask(VD1_Progress_act activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onComplete() {
        activity.startActivity(intent);
    }
}
