/*
 * Exercises the local video list against a fake media store. MediaProvider serves whatever rows
 * the test puts in its static list, and start() registers it under the media authority before the
 * activity queries it during setup. Rows point at files made on external storage, so the screen's
 * check that a file exists can be tested. Tests then read the RecyclerView rows, open each row's
 * popup menu, and check the player intent, the details dialog, the share chooser and deletion.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VD1_Videos_actTest extends MainScreensTest {

    /** The device's media store as the test fills it, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so it is shared by all tests; each test clears it before adding rows, and the
         * cursor returns rows in list order.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are ignored: every query gets all columns in
            // this fixed order, which the arrays built by addRow must follow.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "date_added",
                    "duration", "resolution", "_size", "mime_type"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes, updates and type lookups return nothing; only query serves data.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns an absolute path under external storage. When exists is true a 16-byte file is
     * written there; otherwise no file is made, so the path names nothing.
     */
    private String video(String name, boolean exists) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        if (exists) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[16]);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds one row in the column order of query(). The display name is the file name of the
     * path; date, resolution and mime type are fixed. Duration is given in milliseconds or null,
     * and size is the value the screen shows, not the file's real 16 bytes.
     */
    private void addRow(long id, String path, String duration, long size) {
        MediaProvider.rows.add(new Object[]{id, new File(path).getName(), path, "1700000000", duration, "1280x720", size, "video/mp4"});
    }

    private VD1_Videos_act start() {
        // The provider must be registered before buildActivity, since setup() runs the media
        // query.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return Robolectric.buildActivity(VD1_Videos_act.class, new Intent(app, VD1_Videos_act.class)).setup().get();
    }

    private VD1_Videos_act startWithOneVideo() throws Exception {
        // Clears rows left by earlier tests so the list holds exactly this clip.
        MediaProvider.rows.clear();
        addRow(7, video("clip.mp4", true), "45000", 2048);
        return start();
    }

    private View row(VD1_Videos_act activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_videos), position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the overflow icon of the first row and returns the popup it shows.
     */
    private PopupMenu rowMenu(VD1_Videos_act activity) {
        row(activity, 0).findViewById(R.id.iv_video_more).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void listShowsNameDurationAndSizeOfFilesThatExist() throws Exception {
        MediaProvider.rows.clear();
        addRow(1, video("short.mp4", true), "45000", 512);
        // gone.mp4 has no file behind it, so five rows give four list entries.
        addRow(2, video("gone.mp4", false), "1000", 1);
        addRow(3, video("medium.mkv", true), "125000", 1536);
        addRow(4, video("long.webm", true), "3725000", 5L * 1024 * 1024);
        addRow(5, video("unknown.3gp", true), null, 0);
        VD1_Videos_act activity = start();

        assertEquals(4, activity.videoList.size());
        // Expected name, duration and size for each shown row. 45000 ms shows as 45s; 125000 ms is
        // 2 min 5 s, shown as 02:05; 3725000 ms is 1 h 2 min 5 s, shown as 01:02:05. 1536 bytes is
        // 1.5 KB and 5·1024·1024 bytes is 5.0 MB; a null duration shows nothing and size 0 shows 0
        // B. Names are shown without their extension.
        String[][] shown = {{"short", "45s", "512 B"}, {"medium", "02:05", "1.5 KB"}, {"long", "01:02:05", "5.0 MB"},
                {"unknown", "", "0 B"}};
        for (int i = 0; i < shown.length; i++) {
            View row = row(activity, i);
            assertEquals(shown[i][0], text(row, R.id.tv_video_name));
            assertEquals(shown[i][1], text(row, R.id.tv_video_duration));
            assertEquals(shown[i][2], text(row, R.id.tv_video_size));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.fl_no_data).getVisibility());
    }

    @Test
    public void nameWithoutExtensionIsShownWhole() throws Exception {
        MediaProvider.rows.clear();
        addRow(1, video("clip", true), "45000", 512);
        assertEquals("clip", text(row(start(), 0), R.id.tv_video_name));
    }

    @Test
    public void tapAndMenuPlayOpenThePlayer() throws Exception {
        VD1_Videos_act activity = startWithOneVideo();
        // A row tap and the menu's play item both start the local player with the row's path in
        // the URL extra.
        row(activity, 0).performClick();
        Intent play = nextStarted();
        assertEquals(VD1_VideoLocalPlayAct2.class.getName(), play.getComponent().getClassName());
        assertEquals(activity.videoList.get(0).path, play.getStringExtra("URL"));

        rowMenu(activity).getMenu().performIdentifierAction(R.id.play, 0);
        play = nextStarted();
        assertEquals(VD1_VideoLocalPlayAct2.class.getName(), play.getComponent().getClassName());
        assertEquals(activity.videoList.get(0).path, play.getStringExtra("URL"));
    }

    @Test
    public void propertyShowsTheFileDetails() throws Exception {
        VD1_Videos_act activity = startWithOneVideo();
        rowMenu(activity).getMenu().performIdentifierAction(R.id.property, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's root view is searched so each detail field can be found by id.
        View content = dialog.findViewById(R.id.tv_file_name).getRootView();
        assertEquals("clip.mp4", text(content, R.id.tv_file_name));
        assertEquals("45s", text(content, R.id.tv_duration));
        assertEquals(activity.videoList.get(0).path, text(content, R.id.tv_location));
        // The 2048 bytes from the size column show as 2.0 KB, and duration 45000 shows as 45s, the
        // same as in the list.
        assertEquals("2.0 KB", text(content, R.id.tv_size));
        assertEquals("mp4", text(content, R.id.tv_format));
        assertEquals("1280x720", text(content, R.id.tv_resolution));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() throws Exception {
        VD1_Videos_act activity = startWithOneVideo();
        rowMenu(activity).getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is a content Uri under the app's
        // provider authority, not a raw file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/clip.mp4"));
    }

    @Test
    public void deleteAfterYesRemovesTheFileAndRow() throws Exception {
        VD1_Videos_act activity = startWithOneVideo();
        File file = new File(activity.videoList.get(0).path);
        rowMenu(activity).getMenu().performIdentifierAction(R.id.delete, 0);
        // answer() confirms the delete dialog with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE);

        assertFalse(file.exists());
        assertTrue(activity.videoList.isEmpty());
        assertEquals(0, activity.videoAdapter.getItemCount());
        // Deleting also sends a media scanner broadcast, checked here as the first broadcast
        // recorded.
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_no_data).getVisibility());
    }
}
