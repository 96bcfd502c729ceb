/*
 * Robolectric tests for the saved-status grid and its image and video viewers. openSaved seeds
 * four files with set times, opens the downloads activity, switches to the history page and waits
 * for the grid's adapter; the tests then open viewers from the intents the grid starts and check
 * sharing, copying, deleting and refreshing against the files on disk, the saved-item database and
 * the static StatusStore lists. StatusStore is static, so a test that changes it restores it
 * afterwards.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_DownloadedActiviity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SaveImageViewerActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoViewerActivity;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.ui.MediaItem;
import app.download.ui.SavedListFragment;
import app.download.ui.StatusStore;
import app.videodownload.SavedItemDatabase;
import utils.NetworkUtils;

public class SavedStatusTest extends ScreenTest {

    /** Saves old.jpg, clip.mp4 and new.png, in that order of time, and a note, then opens the grid. */
    static SavedListFragment openSaved() throws Exception {
        // The times fix the expected order, newest first; note.txt gets no time and, being neither
        // image nor video, is left out of the grid.
        write(SAVED + "old.jpg", "old").setLastModified(1000000L);
        write(SAVED + "clip.mp4", "clip").setLastModified(2000000L);
        write(SAVED + "new.png", "new").setLastModified(3000000L);
        write(SAVED + "note.txt", "note");
        VD1_DownloadedActiviity activity = Robolectric.buildActivity(VD1_DownloadedActiviity.class).setup().get();
        // The history button switches the pager to the page whose fragment sits at index 1.
        activity.findViewById(R.id.iv_history).performClick();
        SavedListFragment fragment = (SavedListFragment) activity.fragments[1];
        waitFor(() -> fragment.gridView != null && fragment.gridView.getAdapter() != null);
        return fragment;
    }

    static Intent click(SavedListFragment fragment, int position) {
        // Clicks the item directly with position and id equal; the helper then returns the intent
        // the click started.
        fragment.gridView.performItemClick(null, position, position);
        return started(fragment.getActivity());
    }

    static void confirmDelete(View button) {
        button.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void gridShowsSavedStatusesNewestFirstAndOpensEachViewer() throws Exception {
        SavedListFragment fragment = openSaved();
        List<String> names = new ArrayList<>();
        for (MediaItem item : StatusStore.statusItems) {
            names.add(item.name);
        }
        assertEquals(List.of("new.png", "clip.mp4", "old.jpg"), names);
        assertEquals(3, fragment.gridView.getAdapter().getCount());

        // The video at grid position 1 gets video position 1, while the image old.jpg at grid
        // position 2 gets image position 1: the image viewer counts only images, new.png being
        // image 0.
        Intent video = click(fragment, 1);
        assertEquals(VD1_VideoViewerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(ext(SAVED + "clip.mp4").getPath(), video.getStringExtra("videopath"));
        assertEquals(1, video.getIntExtra("videoposition", -1));

        Intent image = click(fragment, 2);
        assertEquals(VD1_SaveImageViewerActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(1, image.getIntExtra("imgposition", -1));

        write(SAVED + "newer.jpg", "newer").setLastModified(4000000L);
        // The current adapter is kept to detect that the refresh installs a new adapter rather
        // than updating this one.
        Object shown = fragment.gridView.getAdapter();
        // A swipe ends in the layout's listener, which Robolectric reaches through no gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(fragment.refreshLayout, "mListener").onRefresh();
        // The list the grid reads changes on the main thread only, where the grid is told of it.
        Thread.sleep(500);
        // Still three until the main thread runs: the background reload alone must not change what
        // the grid shows.
        assertEquals(3, fragment.gridView.getAdapter().getCount());
        waitFor(() -> fragment.gridView.getAdapter() != shown);
        assertEquals(4, fragment.gridView.getAdapter().getCount());
        assertEquals("newer.jpg", StatusStore.statusItems.get(0).name);
        // The spinner must be stopped once the reload has ended.
        assertFalse(fragment.refreshLayout.isRefreshing());
    }

    @Test
    public void gridTakesFilesSavedWhileAViewerWasOpen() throws Exception {
        SavedListFragment fragment = openSaved();
        // Written after the grid loaded, so only a reload on resume can show it; four children
        // after two rounds also show that a second resume adds no duplicates.
        write(SAVED + "newer.jpg", "newer").setLastModified(4000000L);
        // Back from each viewer, the pager's activity resumes the page it shows itself.
        for (int i = 0; i < 2; i++) {
            click(fragment, 1);
            fragment.onResume();
            idle();
        }
        assertEquals(4, fragment.gridView.getChildCount());
    }

    @Test
    public void imageViewerSharesAndDeletesDownToTheLastPage() throws Exception {
        SavedListFragment fragment = openSaved();
        VD1_SaveImageViewerActivity viewer = Robolectric.buildActivity(VD1_SaveImageViewerActivity.class, click(fragment, 2)).setup().get();
        // The viewer holds only the two images, and clicking old.jpg opens it at page 1.
        assertEquals(2, viewer.adapter.getCount());
        assertEquals(1, viewer.pager.getCurrentItem());

        viewer.findViewById(R.id.btnShare).performClick();
        assertEquals(NetworkUtils.getUriForFile(viewer, ext(SAVED + "old.jpg")), chosen(viewer).getParcelableExtra(Intent.EXTRA_STREAM));
        // The profile button offers the image through an attach-data chooser; the direct-send
        // button, with its target package not installed, shows a toast instead of starting
        // anything.
        viewer.findViewById(R.id.btnprofile).performClick();
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(viewer).getAction());
        viewer.findViewById(R.id.btnWhatsApp).performClick();
        assertEquals("Whatsapp app is not installed", ShadowToast.getTextOfLatestToast());

        // Deleting one of two pages leaves the viewer open on the other; deleting the last page
        // finishes it.
        confirmDelete(viewer.findViewById(R.id.btnDelete));
        assertFalse(ext(SAVED + "old.jpg").exists());
        assertEquals(1, viewer.adapter.getCount());
        assertFalse(viewer.isFinishing());
        confirmDelete(viewer.findViewById(R.id.btnDelete));
        assertFalse(ext(SAVED + "new.png").exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoViewerPlaysSavesACopySharesAndDeletes() throws Exception {
        SavedListFragment fragment = openSaved();
        VD1_VideoViewerActivity viewer = Robolectric.buildActivity(VD1_VideoViewerActivity.class, click(fragment, 1)).setup().get();
        idle();
        assertTrue(viewer.videoPlayer.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lldelete).getVisibility());

        // The save row is hidden for a saved status; its button still does the copy.
        viewer.findViewById(R.id.btnDownload).performClick();
        // The copy goes into the wa_video folder under a new name ending in the original's, and
        // the saved-item database records both the status name and the copy's name.
        File[] copies = ext("wa_video").listFiles();
        assertEquals(1, copies.length);
        assertEquals("clip", read(copies[0]));
        assertTrue(copies[0].getName().endsWith("clip.mp4"));
        SavedItemDatabase records = new SavedItemDatabase(viewer);
        assertTrue(records.existsByWaName("clip.mp4"));
        assertTrue(records.existsBySavedName(copies[0].getName()));

        viewer.findViewById(R.id.btnShare).performClick();
        assertEquals("video/*", chosen(viewer).getType());
        // Installing a package of that name in the shadow package manager makes the direct-send
        // button start an intent aimed at it, carrying the status file's content URI.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(viewer.getPackageManager()).installPackage(whatsApp);
        viewer.findViewById(R.id.btnWhatsApp).performClick();
        Intent toWhatsApp = started(viewer);
        assertEquals("com.whatsapp", toWhatsApp.getPackage());
        assertEquals(NetworkUtils.getUriForFile(viewer, ext(SAVED + "clip.mp4")), toWhatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        // The video viewer's delete button has a lowercase id, unlike the image viewer's; deleting
        // removes the status file but keeps the saved copy, and closes the viewer.
        confirmDelete(viewer.findViewById(R.id.btndelete));
        assertFalse(ext(SAVED + "clip.mp4").exists());
        assertTrue(copies[0].exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoViewerRecordsNoCopyItCouldNotWrite() throws Exception {
        SavedListFragment fragment = openSaved();
        // A plain file at the copies folder's path means the copy cannot be written, so no record
        // may be stored and no toast shown.
        write("wa_video", "a file where the copies' folder goes");
        VD1_VideoViewerActivity viewer = Robolectric.buildActivity(VD1_VideoViewerActivity.class, click(fragment, 1)).setup().get();
        viewer.findViewById(R.id.btnDownload).performClick();
        assertFalse(new SavedItemDatabase(viewer).existsByWaName("clip.mp4"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoViewerWithNoStatusListSaysSoAndCloses() {
        // A null status list must make the viewer show a toast and finish instead of failing on
        // position 0.
        StatusStore.statusFiles = null;
        try {
            VD1_VideoViewerActivity viewer = Robolectric.buildActivity(VD1_VideoViewerActivity.class, new Intent().putExtra("videoposition", 0)).setup().get();
            assertEquals("Video Not Available", ShadowToast.getTextOfLatestToast());
            assertTrue(viewer.isFinishing());
        } finally {
            StatusStore.statusFiles = new ArrayList<>();
        }
    }
}
