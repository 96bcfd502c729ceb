/*
 * Confirms deletion of a downloaded item. The tap opens a yes/no alert: YES passes the listener
 * and stored position to DeleteFileListener, and NO passes the listener to CancelDialogListener.
 * No file work happens in this class.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.download.ui.CancelDialogListener;
import app.download.ui.DeleteFileListener;
import app.download.ui.DownloadItemListener;

public class DownloadDeleteClickListener implements View.OnClickListener {

    /**
     * Row index fixed when the adapter bound the row.
     */
    public final int position;

    public final DownloadListAdapter adapter;

    public DownloadDeleteClickListener(DownloadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // listener must be a DownloadItemListener. The dialog is built on the activity of its
        // fragment.
        DownloadItemListener callback = (DownloadItemListener) adapter.listener;
        // getActivity() returns null for a detached fragment, so this tap relies on the fragment
        // still being attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.fragment.getActivity());
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteFileListener(callback, position));
        builder.setNegativeButton("NO", new CancelDialogListener(callback));
        builder.show();

    }
}
