/*
 * Save handler for the bookmark edit dialog. It checks that both text fields are non-blank,
 * reloads the stored entry whose id matches the bookmark at position, writes the trimmed title and
 * URL into it and updates it through the DAO. Only a full success shows a toast, reloads the list
 * and dismisses the dialog. A blank field only sets an error on that field.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_BookmarkListActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

import java.sql.SQLException;
import java.util.List;

public class BookmarkUpdateListener implements View.OnClickListener {
    public final BookmarkListActions outer;
    public final EditText titleField;
    public final EditText urlField;
    public final int position;
    public final Dialog dialog;

    public BookmarkUpdateListener(BookmarkListActions outer, EditText titleField, EditText urlField, int position, Dialog dialog) {
        this.outer = outer;
        this.titleField = titleField;
        this.urlField = urlField;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The title is checked first, so when both fields are blank only the title shows an error.
        // Whitespace-only input counts as blank: "  " trims to length 0.
        if (titleField.getText().toString().trim().length() == 0) {
            titleField.setError("Enter Title");
        } else if (urlField.getText().toString().trim().length() == 0) {
            urlField.setError("Enter Url");
        } else {
            VD1_BookmarkListActivity activity = outer.activity;
            String id = activity.bookmarks.get(position).id;
            VideoSiteEntry vse = null;
            try {
                // The entry is fetched again by its id column rather than reusing the listed
                // object, and the first match is taken.
                List<VideoSiteEntry> list = DBController.getInstance(activity.dataSource.context).getVideoSiteDao().queryForEq("id", id);
                if (list != null && list.size() != 0) {
                    vse = list.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                // A lookup failure returns here, so nothing is saved and
                // the dialog stays open.
                return;
            }
            // Both values are stored trimmed, the same form the checks above tested.
            vse.name = titleField.getText().toString().trim();
            vse.url = urlField.getText().toString().trim();
            try {
                DBController.getInstance(outer.activity.dataSource.context).getVideoSiteDao().update(vse);
            } catch (SQLException e) {
                // An update failure is logged and the dialog stays open, with no toast or reload.
                e.printStackTrace();
                return;
            }
            Toast.makeText(outer.activity, "Bookmark Updated", Toast.LENGTH_SHORT).show();
            outer.activity.reloadBookmarks();
            // The dialog is dismissed last, after the reload, so any failed step above leaves it
            // open with the user's text still in place.
            dialog.dismiss();
        }
    }
}
