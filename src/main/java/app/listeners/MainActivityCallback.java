/*
 * Maps the main screen's popup menu items to actions: two items open list screens through the
 * activity's startWithAd, and the third flips its own check mark and saves the new state.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_BookmarkListActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_HistoryListActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;
import com.app.mobi.hdvideodownload.freevideodownload.R;

/**
 * The main overflow menu: opens the bookmark and history screens and toggles desktop mode, which
 * is kept in the "desktopview" preference.
 */
public class MainActivityCallback implements PopupMenu.OnMenuItemClickListener {
    public final VD1_MainActivity activity;

    public MainActivityCallback(VD1_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bookmarks:
                activity.startWithAd(new Intent(activity, VD1_BookmarkListActivity.class));
                return true;
            case R.id.history:
                activity.startWithAd(new Intent(activity, VD1_HistoryListActivity.class));
                return true;
            case R.id.desktop_mode:
                item.setChecked(!item.isChecked());
                // commit writes the preference synchronously on the calling thread, and its
                // success flag is ignored, so an item shown checked stores true.
                activity.preferences.edit().putBoolean("desktopview", item.isChecked()).commit();
                return true;
            default:
                // Returning false for other ids leaves them to other handlers.
                return false;
        }
    }
}
