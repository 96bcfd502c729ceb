/*
 * Forwards connectivity-change broadcasts to the screen that created it. The splash screen reloads
 * its app grid and the exit screen rebuilds its dialog and grid. Each activity creates one in
 * onResume and unregisters it in onPause.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import android.content.BroadcastReceiver;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ExitActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_FirstSplashActivity;

public class S_TD_NetworkChangeReceiver extends BroadcastReceiver {
    public Context context;

    public S_TD_NetworkChangeReceiver() {
    }

    public S_TD_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch uses the context saved by the constructor, not the one passed in; with the
        // no-argument constructor it is null and nothing happens.
        if (this.context instanceof S_TD_FirstSplashActivity) {
            ((S_TD_FirstSplashActivity) this.context).loadMoreApps();
        } else if (this.context instanceof S_TD_ExitActivity) {
            ((S_TD_ExitActivity) this.context).showExitDialog();
        }
    }
}
