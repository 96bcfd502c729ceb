/*
 * Click handler for a view in a history dialog. It dismisses the Dialog given at construction and
 * ignores the HistoryListActions argument.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;

public class HistoryDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public HistoryDismissListener(HistoryListActions outer, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
