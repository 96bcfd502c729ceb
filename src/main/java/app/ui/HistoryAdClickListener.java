/*
 * Sends a tap on a history row through an interstitial. The adapter's listener is cast to
 * HistoryListActions to reach its activity. A HistorySearchCallback for the stored position is
 * then handed to the shared AdManager2, to run after the ad.
 */
package app.ui;

import android.view.View;

import app.ads.AdManager2;
import app.listeners.HistorySearchCallback;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;
import com.app.mobi.hdvideodownload.freevideodownload.R;

/**
 * Row tap in the history list. The search for the entry at position runs as the showInterstitial callback.
 */
public class HistoryAdClickListener implements View.OnClickListener {

    public final int position;

    public final HistoryListAdapter adapter;

    public HistoryAdClickListener(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The listener must be a HistoryListActions. Its activity is passed both to getInstance
        // and to showInterstitial.
        HistoryListActions callback = (HistoryListActions) adapter.listener;
        AdManager2.getInstance(callback.activity).showInterstitial(R.mipmap.ic_launcher, callback.activity, new HistorySearchCallback(callback, position), "", AdManager2.mainClickCount);

    }
}
