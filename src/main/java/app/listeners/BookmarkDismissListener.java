/*
 * Click handler for a view inside a bookmark dialog. It dismisses the Dialog given at construction
 * and ignores the BookmarkListActions argument.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;

public class BookmarkDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public BookmarkDismissListener(BookmarkListActions outer, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
