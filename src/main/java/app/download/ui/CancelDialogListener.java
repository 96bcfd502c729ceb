/*
 * Closes the dialog it is attached to by cancelling it; the listener passed to the constructor is
 * not kept.
 */
package app.download.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener{

    public CancelDialogListener (DownloadItemListener downloadItemListener)
    {
        //Empty
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
