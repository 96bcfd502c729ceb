/*
 * Closes the image viewer's dialog through cancel(), which also runs any cancel listener set on
 * it; the activity passed to the constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SaveImageViewerActivity;

public class CancelImageDialogListener implements DialogInterface.OnClickListener {
    public CancelImageDialogListener(VD1_SaveImageViewerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
