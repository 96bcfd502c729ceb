/*
 * Confirm handler that deletes the history entry at position through DBController.deleteByEntry.
 * It then shows a toast and has the activity reload its history.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

public class HistoryDeleteListener implements DialogInterface.OnClickListener {
    public final HistoryListActions outer;
    public final int position;

    public HistoryDeleteListener(HistoryListActions outer, int position) {
        this.outer = outer;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The entry is read from historyEntries at click time. The toast and reload follow
        // directly once deleteByEntry returns.
        DBController.getInstance(outer.activity).deleteByEntry(outer.activity.historyEntries.get(position));
        Toast.makeText(outer.activity, "Deleted Sucessfully", Toast.LENGTH_SHORT).show();
        outer.activity.reloadHistory();
    }
}
