/*
 * Closes the video viewer's dialog through cancel(), which also runs any cancel listener set on
 * it; the activity given to the constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoViewerActivity;

public class CancelVideoDialogListener implements DialogInterface.OnClickListener {
    public CancelVideoDialogListener(VD1_VideoViewerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
