/*
 * Deletes one bookmark through the video site DAO when the dialog's confirm button is pressed. On
 * success it shows a toast and has the activity reload its bookmarks.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_BookmarkListActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

import java.sql.SQLException;

/**
 * Confirm button for deleting the bookmark at position. A SQLException is only logged, with no
 * success toast or reload.
 */
public class BookmarkDeleteListener implements DialogInterface.OnClickListener {
    public final BookmarkListActions outer;
    public final int position;

    public BookmarkDeleteListener(BookmarkListActions outer, int position) {
        this.outer = outer;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even when the delete then throws.
        dialog.dismiss();
        VD1_BookmarkListActivity activity = outer.activity;
        // The position is looked up in the activity's current bookmarks list at click time, not
        // when the listener was built.
        VideoSiteEntry entry = activity.bookmarks.get(position);
        try {
            DBController.getInstance(activity.dataSource.context).getVideoSiteDao().delete(entry);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the delete threw no SQLException.
        Toast.makeText(outer.activity, "Deleted Sucessfully", Toast.LENGTH_SHORT).show();
        outer.activity.reloadBookmarks();
    }
}
