/*
 * Confirms removal of a search-history entry. A tap shows a yes/no alert built on the activity
 * from the list's listener. YES hands the listener and position to HistoryDeleteListener, and NO
 * hands the listener to HistoryCancelListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.listeners.HistoryCancelListener;
import app.listeners.HistoryDeleteListener;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;

public class HistoryDeleteClickListener implements View.OnClickListener {

    public final int position;

    public final HistoryListAdapter adapter;

    public HistoryDeleteClickListener(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // This cast throws ClassCastException if the adapter was given another listener type.
        HistoryListActions callback = (HistoryListActions) adapter.listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new HistoryDeleteListener(callback, position));
        builder.setNegativeButton("NO", new HistoryCancelListener(callback));
        builder.show();

    }
}
