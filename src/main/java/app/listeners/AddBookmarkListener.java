/*
 * Validates a title and URL typed into a bookmark dialog and stores them as a new video site entry
 * when the URL is not already known. The click handler checks the title, then the URL, then looks
 * the trimmed URL up through the history activity's data source. A new entry goes through the DAO
 * and is followed by a toast and a broadcast that other screens can listen for. The dialog closes
 * once a stored or duplicate URL has been handled.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.sql.SQLException;

public class AddBookmarkListener implements View.OnClickListener {
    public final HistoryListActions historyHolder;
    public final EditText titleInput;
    public final EditText urlInput;
    public final Dialog dialog;

    public AddBookmarkListener(HistoryListActions historyHolder, EditText titleInput, EditText urlInput, Dialog dialog) {
        this.historyHolder = historyHolder;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the first empty field gets an error mark, so a dialog with both fields blank flags
        // the title alone and stays open.
        if (titleInput.getText().toString().trim().length() == 0) {
            titleInput.setError("Enter Title");
        } else if (urlInput.getText().toString().trim().length() == 0) {
            urlInput.setError("Enter Url");
        } else {
            // Title and URL are trimmed the same way for the lookup and the insert, so "  x  " is
            // checked and saved as "x".
            if (!historyHolder.activity.dataSource.exists(urlInput.getText().toString().trim())) {
                VideoSiteEntry entry = new VideoSiteEntry(
                        titleInput.getText().toString().trim(),
                        urlInput.getText().toString().trim()
                );
                // An SQLException from the insert is printed and the dialog stays open, with no
                // toast or broadcast.
                try {
                    DBController.getInstance(historyHolder.activity.dataSource.context).getVideoSiteDao().create(entry);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return;
                }
                Toast.makeText(historyHolder.activity, "Bookmark Added", Toast.LENGTH_SHORT).show();
                // Sent only after a successful insert, as a plain action string with no extras.
                historyHolder.activity.sendBroadcast(new Intent("BOOKMARKS_UPDATE"));
            } else {
                Toast.makeText(historyHolder.activity, historyHolder.activity.getResources().getString(R.string.url_exist), Toast.LENGTH_SHORT).show();
            }
            // Runs for both new and existing URLs, never when a field is empty or the insert fails.
            dialog.dismiss();
        }
    }
}
