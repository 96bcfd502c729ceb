/*
 * Drives the bookmark list screen against the app's database. Each test stores VideoSiteEntry rows
 * through DBController's DAO before the activity is built, then taps a row or its edit and delete
 * icons. It then checks both the database and the screen. The cases are opening a bookmark in the
 * search screen, offline handling, the edit dialog's trimming and validation, a failing table,
 * confirmed delete, and reloading on the BOOKMARKS_UPDATE broadcast.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class VD1_BookmarkListActivityTest extends MainScreensTest {

    /**
     * Entries are created before the activity is built because the list is read while it starts.
     * Later inserts show up only after a reload or the broadcast.
     */
    private VD1_BookmarkListActivity start(VideoSiteEntry... saved) throws Exception {
        for (VideoSiteEntry entry : saved) {
            DBController.getInstance(app).getVideoSiteDao().create(entry);
        }
        return Robolectric.buildActivity(VD1_BookmarkListActivity.class,
                new Intent(app, VD1_BookmarkListActivity.class)).setup().get();
    }

    /**
     * Narrows the base class's row helper to this screen's list.
     */
    private View row(VD1_BookmarkListActivity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), position);
    }

    private List<VideoSiteEntry> saved() throws Exception {
        return DBController.getInstance(app).getVideoSiteDao().queryForAll();
    }

    @Test
    public void tapOpensTheBookmarkInTheBrowser() throws Exception {
        VD1_BookmarkListActivity activity = start(new VideoSiteEntry("Vimeo", "https://vimeo.com"));
        View row = row(activity, 0);
        assertEquals("Vimeo", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        row.performClick();
        // The browser is the search screen, given the bookmark's URL under the "URL" extra.
        Intent browser = nextStarted();
        assertEquals(VD1_SearchAct.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://vimeo.com", browser.getStringExtra("URL"));

        // Once offline, the same tap starts nothing and shows a toast instead.
        goOffline();
        row.performClick();
        assertNull(nextStarted());
        assertEquals("Internet Connection not Found!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editSavesTheTrimmedFieldsOnceBothAreFilled() throws Exception {
        VD1_BookmarkListActivity activity = start(new VideoSiteEntry("Old", "https://old.com"));
        row(activity, 0).findViewById(R.id.iv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.et_title);
        EditText link = dialog.findViewById(R.id.et_link);
        assertEquals("Old", title.getText().toString());

        // A title of only spaces counts as empty, so the field gets an error and the dialog stays
        // open.
        title.setText("  ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("Enter Title", title.getError().toString());
        assertTrue(dialog.isShowing());

        // Both fields are trimmed before they are saved, and the row shows the new title
        // afterwards.
        title.setText(" New ");
        link.setText(" https://new.com ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("New", saved().get(0).name);
        assertEquals("https://new.com", saved().get(0).url);
        assertEquals("Bookmark Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("New", ((TextView) row(activity, 0).findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aFailingDatabaseKeepsTheScreenOpen() throws Exception {
        VD1_BookmarkListActivity activity = start(new VideoSiteEntry("Old", "https://old.com"));
        row(activity, 0).findViewById(R.id.iv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the table dropped the update fails inside the screen. The dialog staying open, with
        // no exception reaching the test, shows the failure was handled there.
        TableUtils.dropTable(DBController.getInstance(app).getVideoSiteDao(), false);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.isShowing());

        // With the table gone the reload finds nothing to show, so the empty view appears.
        activity.reloadBookmarks();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_no_data).getVisibility());
    }

    @Test
    public void deleteAfterYesEmptiesTheList() throws Exception {
        VD1_BookmarkListActivity activity = start(new VideoSiteEntry("A", "https://a.com"));
        row(activity, 0).findViewById(R.id.iv_delete).performClick();
        // Negative keeps the entry. answer idles the looper, so the click handler has run before
        // the rows are counted.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, saved().size());

        row(activity, 0).findViewById(R.id.iv_delete).performClick();
        // Positive deletes the entry. With no rows left, the list is hidden and the empty view is
        // shown.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(saved().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void bookmarksUpdateBroadcastReloadsTheList() throws Exception {
        VD1_BookmarkListActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_no_data).getVisibility());
        DBController.getInstance(app).getVideoSiteDao().create(new VideoSiteEntry("B", "https://b.com"));
        // The insert alone changes nothing on screen; the broadcast makes the activity reload, and
        // the idle delivers it.
        app.sendBroadcast(new Intent("BOOKMARKS_UPDATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
