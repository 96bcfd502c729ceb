/*
 * Robolectric screen tests for the completed-downloads list. Helpers seed the download database
 * with entries whose files hold their own names, open the downloads activity and wait for its
 * first list fragment to load, then drive row buttons, popup menus and dialogs; each test checks
 * the list order, the files on disk and the database afterwards. Several tests send the completion
 * broadcast while a confirmation is pending, so the list reloads under an open dialog.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_DownloadedActiviity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoLocalPlayAct2;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry.DownloadStatus;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.ui.DownloadListFragment;
import downloads.DownloadPathResolver;
import utils.NetworkUtils;

public class DownloadedScreenTest extends ScreenTest {

    /**
     * The same singleton the app uses, so entries written here are what the screen later reads.
     */
    static DBController db() {
        return DBController.getInstance(RuntimeEnvironment.getApplication());
    }

    static File file(String name) {
        return DownloadPathResolver.getInstance().resolve(name);
    }

    static void download(String name, DownloadStatus status) throws Exception {
        // The file's content is its own name, which the rename tests read back to show the bytes
        // moved with the file.
        DownloadEntry entry = new DownloadEntry("", "https://example.com/" + name, write(file(name), name), name, false, true, "video");
        // Only completed entries are listed, so the status decides whether a row appears.
        entry.status = status;
        // Fixed so the size column can be compared with Formatter.formatShortFileSize(2048).
        entry.totalLength = 2048;
        db().newOrUpdate(entry);
    }

    static DownloadListFragment openDownloads() throws Exception {
        VD1_DownloadedActiviity activity = Robolectric.buildActivity(VD1_DownloadedActiviity.class).setup().get();
        DownloadListFragment fragment = (DownloadListFragment) activity.fragments[0];
        // The list view exists and loading is false only once the first query has finished; idle
        // follows so work queued on the main thread has run before rows are read.
        waitFor(() -> fragment.videoList != null && !fragment.loading);
        idle();
        return fragment;
    }

    static List<String> names(List<DownloadEntry> entries) {
        List<String> names = new ArrayList<>();
        for (DownloadEntry entry : entries) {
            names.add(entry.name);
        }
        return names;
    }

    static void menu(DownloadListFragment fragment, int position, int item) {
        // The row's more button opens a popup; its item listener is then called directly, since
        // the shadow exposes the listener but no tap reaches the menu.
        row(fragment.videoList, position).findViewById(R.id.iv_video_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void rename(DownloadListFragment fragment, int position, String name) {
        menu(fragment, position, R.id.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name is typed without an extension; the screen adds .mp4, as the tests below check.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listsTheCompletedDownloadsNewestFirstAndPlaysTheTappedOne() throws Exception {
        // running.mp4 is still downloading, so only two rows appear, and the entry added later
        // comes first.
        download("first.mp4", DownloadStatus.completed);
        download("second.mp4", DownloadStatus.completed);
        download("running.mp4", DownloadStatus.downloading);
        DownloadListFragment fragment = openDownloads();
        assertEquals(List.of("second.mp4", "first.mp4"), names(fragment.entries));
        View row = row(fragment.videoList, 0);
        assertEquals("second", text(row, R.id.tv_video_name));
        assertEquals(Formatter.formatShortFileSize(fragment.getActivity(), 2048), text(row, R.id.tv_video_size));

        row.performClick();
        Intent open = started(fragment.getActivity());
        // The player gets the file's absolute path under the URL extra; building it from that same
        // intent checks the title, playback and that back finishes it.
        assertEquals(file("second.mp4").getAbsolutePath(), open.getStringExtra("URL"));
        VD1_VideoLocalPlayAct2 player = Robolectric.buildActivity(VD1_VideoLocalPlayAct2.class, open).setup().get();
        idle();
        assertEquals("second.mp4", text(player.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(player.player.mediaPlayer.isPlaying());
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void deletedDownloadsStayGoneWhenANewOneCompletes() throws Exception {
        download("keep.mp4", DownloadStatus.completed);
        download("icon.mp4", DownloadStatus.completed);
        download("menu.mp4", DownloadStatus.completed);
        DownloadListFragment fragment = openDownloads();

        // Rows are newest first: menu.mp4, icon.mp4, keep.mp4; row 1 is deleted with its delete
        // icon, then row 0 through its popup, so both delete paths are covered.
        row(fragment.videoList, 1).findViewById(R.id.iv_video_delete).performClick();
        confirm();
        menu(fragment, 0, R.id.delete);
        confirm();
        assertFalse(file("icon.mp4").exists());
        assertFalse(file("menu.mp4").exists());
        assertEquals(List.of("keep.mp4"), names(fragment.entries));

        download("late.mp4", DownloadStatus.completed);
        // The completion broadcast makes the screen reload from the database; the deleted entries
        // must not come back with the new one.
        fragment.getActivity().sendBroadcast(new Intent("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE"));
        waitFor(() -> names(fragment.adapter.downloads).contains("late.mp4"));
        assertEquals(List.of("late.mp4", "keep.mp4"), names(fragment.adapter.downloads));
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns only once the adapter lists the new name, so the next step sees the reloaded rows.
     */
    static void complete(DownloadListFragment fragment, String name) throws Exception {
        download(name, DownloadStatus.completed);
        fragment.getActivity().sendBroadcast(new Intent("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE"));
        waitFor(() -> names(fragment.adapter.downloads).contains(name));
    }

    @Test
    public void aDeleteConfirmedAfterADownloadCompletedTakesTheRowItWasAskedFor() throws Exception {
        download("old.mp4", DownloadStatus.completed);
        download("shown.mp4", DownloadStatus.completed);
        DownloadListFragment fragment = openDownloads();

        // Delete is asked on row 0, shown.mp4; late.mp4 then completes and shifts the rows to
        // late, shown, old before the confirm, which must still delete shown.mp4.
        row(fragment.videoList, 0).findViewById(R.id.iv_video_delete).performClick();
        complete(fragment, "late.mp4");
        confirm();
        assertFalse(file("shown.mp4").exists());
        // After that delete the rows are late, old, so row 1 is old.mp4; later.mp4 completing
        // before the confirm shifts them again, and old.mp4 must still be the one removed.
        menu(fragment, 1, R.id.delete);
        complete(fragment, "later.mp4");
        confirm();
        assertFalse(file("old.mp4").exists());
        assertTrue(file("late.mp4").exists());
        assertEquals(List.of("later.mp4", "late.mp4"), names(fragment.entries));
    }

    @Test
    public void renamesTheFileAndItsEntryAndSharesIt() throws Exception {
        download("clip.mp4", DownloadStatus.completed);
        DownloadListFragment fragment = openDownloads();
        // Share uses a video MIME type and a content URI built by the same FileProvider helper the
        // app uses.
        menu(fragment, 0, R.id.share);
        Intent share = chosen(fragment.getActivity());
        assertEquals("video/*", share.getType());
        assertEquals(NetworkUtils.getUriForFile(fragment.getActivity(), file("clip.mp4")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        rename(fragment, 0, "holiday");
        assertEquals("Rename sucessfully", ShadowToast.getTextOfLatestToast());
        assertFalse(file("clip.mp4").exists());
        assertEquals("clip.mp4", read(file("holiday.mp4")));
        assertEquals("holiday", text(row(fragment.videoList, 0), R.id.tv_video_name));
        assertEquals(List.of("holiday.mp4"), names(db().queryAllCompletedEntriesByVideo()));
    }

    @Test
    public void renameRefusesABlankOrTakenNameAndAlwaysGivesAnMp4() throws Exception {
        download("clip.mp4", DownloadStatus.completed);
        write(file("taken.mp4"), "other");
        DownloadListFragment fragment = openDownloads();

        // Each refused rename must leave both files untouched, checked by reading their contents.
        rename(fragment, 0, "");
        assertEquals("Name cannot be blank", ShadowToast.getTextOfLatestToast());
        rename(fragment, 0, "taken");
        assertEquals("File name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals("other", read(file("taken.mp4")));
        assertEquals("clip.mp4", read(file("clip.mp4")));

        // The dot in clip.v2 does not count as an extension: .mp4 is still appended, in the file
        // name and in the entry.
        rename(fragment, 0, "clip.v2");
        assertEquals("clip.mp4", read(file("clip.v2.mp4")));
        assertEquals("clip.v2.mp4", fragment.entries.get(0).name);
    }

    @Test
    public void aDownloadNamedWithoutExtensionIsListedAndRenamed() throws Exception {
        // An entry stored without an extension shows its name unchanged and still gets .mp4 on
        // rename.
        download("clip", DownloadStatus.completed);
        DownloadListFragment fragment = openDownloads();
        assertEquals("clip", text(row(fragment.videoList, 0), R.id.tv_video_name));
        rename(fragment, 0, "holiday");
        assertEquals("clip", read(file("holiday.mp4")));
    }
}
