/*
 * Ignores the click and the fragment passed in; the dialog's own button handling does the closing.
 */
package app.download.ui;

import android.content.DialogInterface;

public class NoopDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

    public NoopDialogListener(final DownloadListFragment owner) {
    }
}
