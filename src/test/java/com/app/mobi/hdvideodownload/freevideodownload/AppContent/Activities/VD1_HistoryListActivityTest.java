/*
 * Drives the search history screen. One history entry is stored through DBController before the
 * activity is built, and the tests then tap the row to open it in the search screen, confirm a
 * deletion, or save the entry as a bookmark. The bookmark dialog comes prefilled with a site name
 * and the full URL. Confirming stores a VideoSiteEntry, shows a toast and broadcasts
 * BOOKMARKS_UPDATE. A second save of the same URL is refused.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class VD1_HistoryListActivityTest extends MainScreensTest {
    /**
     * The query has an apostrophe and extra parameters, so the URL must pass through storage,
     * display and intents unchanged.
     */
    private static final String URL = "https://www.google.com/search?num=20&q=cat's";

    private VD1_HistoryListActivity start() {
        // Both constructor arguments hold the same full URL.
        DBController.getInstance(app).newOrUpdate(new SearchHistoryEntry(URL, URL));
        return Robolectric.buildActivity(VD1_HistoryListActivity.class,
                new Intent(app, VD1_HistoryListActivity.class)).setup().get();
    }

    private View row(VD1_HistoryListActivity activity) {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void tapOpensTheEntryInTheBrowser() {
        VD1_HistoryListActivity activity = start();
        View row = row(activity);
        assertEquals(URL, ((TextView) row.findViewById(R.id.text_link)).getText().toString());
        row.performClick();
        Intent browser = nextStarted();
        assertEquals(VD1_SearchAct.class.getName(), browser.getComponent().getClassName());
        assertEquals(URL, browser.getStringExtra("URL"));
    }

    @Test
    public void deleteAfterYesRemovesTheEntry() {
        VD1_HistoryListActivity activity = start();
        row(activity).findViewById(R.id.iv_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(DBController.getInstance(app).querySearchHistoryAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_no_data).getVisibility());
    }

    @Test
    public void saveAsBookmarkStoresTheSiteNameOncePerUrl() throws Exception {
        VD1_HistoryListActivity activity = start();
        row(activity).findViewById(R.id.iv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is a site name derived from the URL, since both stored fields hold the full
        // URL.
        assertEquals("Google", ((EditText) dialog.findViewById(R.id.et_title)).getText().toString());
        assertEquals(URL, ((EditText) dialog.findViewById(R.id.et_link)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        List<VideoSiteEntry> bookmarks = DBController.getInstance(app).getVideoSiteDao().queryForAll();
        assertEquals(1, bookmarks.size());
        assertEquals("Google", bookmarks.get(0).name);
        assertEquals(URL, bookmarks.get(0).url);
        assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
        // Index 0 because this is the first broadcast sent during the test. The bookmark list
        // screen reloads on this action.
        assertEquals("BOOKMARKS_UPDATE", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // Saving the same URL again must leave one bookmark and show the url_exist string instead.
        row(activity).findViewById(R.id.iv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, DBController.getInstance(app).getVideoSiteDao().queryForAll().size());
        assertEquals(app.getString(R.string.url_exist), ShadowToast.getTextOfLatestToast());
    }
}
