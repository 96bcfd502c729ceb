/*
 * Negative-button handler for a history list dialog. On click it cancels the dialog, and it keeps
 * nothing from the HistoryListActions passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;

public class HistoryCancelListener implements DialogInterface.OnClickListener {
    public HistoryCancelListener(HistoryListActions outer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
