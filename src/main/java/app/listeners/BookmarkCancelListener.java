/*
 * Negative-button handler for a bookmark list dialog. On click it cancels the dialog, and it keeps
 * nothing from the BookmarkListActions passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;

public class BookmarkCancelListener implements DialogInterface.OnClickListener {
    public BookmarkCancelListener(BookmarkListActions outer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
