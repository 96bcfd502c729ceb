/*
 * Defers a launch from the search screen: the intent fixed at construction is started from the
 * stored activity each time the completion callback arrives.
 */
package app.listeners;

import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;

import app.ads.ActionCallback;

/**
 * Starts the given intent from the search activity when onComplete fires.
 */
public class StartSearchActivityTask implements ActionCallback {
    public final VD1_SearchAct activity;
    public final Intent intent;

    public StartSearchActivityTask(VD1_SearchAct activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onComplete() {
        activity.startActivity(intent);
    }
}
