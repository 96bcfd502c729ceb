/*
 * Runs whole download flows, from the browser through the download engine to the progress screen,
 * against EngineTest's local server. The server can hold a transfer once holdAt bytes are sent,
 * until its gate is counted down, so a download can be checked while it is still running. After
 * each action that sends the engine a command, deliverCommands() is called, and waitFor() polls
 * until the engine's result shows. State is read back from DownloadRepository, the DBController
 * tables, files on disk and the rows of VD1_Progress_act.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.VD1_MyApplication;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_DownloadedActiviity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Progress_act;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.listeners.RefreshDownloadsTask;
import app.listeners.VimeoInfoRequest;
import app.videodownload.DownloadHelper;
import dialogs.VideoFormatDialog;
import downloads.DownloadRepository;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class BrowserDownloadTest extends EngineTest {

    @Test
    public void videoOfAPageIsOfferedDownloadedAndFollowedUntilComplete() throws Exception {
        // The main screen sets the video patterns and opens the browser with the typed words
        VD1_MainActivity main = Robolectric.buildActivity(VD1_MainActivity.class).setup().get();
        EditText field = main.findViewById(R.id.et_search);
        field.setText("cats");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The intent the main screen started is fed straight into a real VD1_SearchAct. Its
        // WebView must then load the search URL built from DownloadHelper.googleUrl.
        VD1_SearchAct browser = Robolectric.buildActivity(VD1_SearchAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final WebView webView = browser.findViewById(R.id.webview);
        assertEquals("https://" + DownloadHelper.googleUrl + "/search?num=20&q=cats", shadowOf(webView).getLastLoadedUrl());

        // The page asks for a stylesheet and a video, on a WebView thread
        final WebViewClient client = shadowOf(webView).getWebViewClient();
        // shouldInterceptRequest is called off the main thread, as WebView does. join() returns
        // once both calls finish, but the format dialog appears later, so waitFor polls for it.
        Thread page = new Thread(() -> {
            client.shouldInterceptRequest(webView, server.url("/media/site.css"));
            client.shouldInterceptRequest(webView, server.url("/media/clip.mp4"));
        });
        page.start();
        page.join();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatDialog);
        assertTrue(browser.searchButton.isSelected());
        ListView formats = ShadowDialog.getLatestDialog().findViewById(R.id.lv_formats);
        // The stylesheet is not offered: the list holds a single entry, the clip's file name.
        assertEquals(Arrays.asList("clip.mp4"), Arrays.asList(formats.getItemAtPosition(0)));
        assertEquals(1, formats.getCount());

        // The server will stop after 65536 bytes, so choosing the format starts a download that
        // stays in progress.
        server.holdAt = 65536;
        formats.performItemClick(formats.getAdapter().getView(0, null, formats), 0, 0);
        deliverCommands();
        // The entry is found by file name, and its currentLength reaches exactly the 65536 bytes
        // the server holds at.
        final DownloadEntry entry = DownloadRepository.get(app).find("clip.mp4");
        waitFor(() -> entry.currentLength == 65536);

        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 1);
        View row = progress.listView.getChildAt(0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_progress)).getText().toString().startsWith("Downloading"));
        // The bar's maximum is the full video length, not the bytes received so far.
        assertEquals(server.video.length, ((ProgressBar) row.findViewById(R.id.progressBar)).getMax());

        // Opening the gate lets the transfer finish. The completed row leaves the list, so the
        // no-data layout shows; the file then matches the served bytes, and the DB lists it among
        // completed videos.
        server.gate.countDown();
        waitFor(() -> progress.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(DownloadEntry.DownloadStatus.completed, entry.status);
        assertEquals(1, completions());
        assertArrayEquals(server.video, read("clip.mp4"));
        assertEquals("clip.mp4", DBController.getInstance(app).queryAllCompletedEntriesByVideo().get(0).name);

        progress.findViewById(R.id.iv_download).performClick();
        assertEquals(VD1_DownloadedActiviity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vimeoPlayerConfigOffersItsFiles() throws Exception {
        // The browser is opened directly on a Vimeo page URL through the URL extra.
        VD1_SearchAct browser = Robolectric.buildActivity(VD1_SearchAct.class, new Intent().putExtra("URL", "https://vimeo.com/1")).setup().get();
        String config = "{\"video\":{\"title\":\"Sea\"},\"request\":{\"files\":{\"progressive\":[{\"url\":\"" + server.url("/media/sea.mp4") + "\",\"quality\":\"720p\"}]}}}";
        // The config JSON is wrapped in an OkHttp Response for the player config URL and passed to
        // onResponse with a null call. Idling the main looper runs what it posts. The offered name
        // is title, space, quality and .mp4, so "Sea" and "720p" give "Sea 720p.mp4".
        Response reply = new Response.Builder().request(new Request.Builder().url("https://player.vimeo.com/video/1/config").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), config)).build();
        new VimeoInfoRequest(browser).onResponse(null, reply);
        shadowOf(Looper.getMainLooper()).idle();
        ListView formats = ShadowDialog.getLatestDialog().findViewById(R.id.lv_formats);
        assertEquals("Sea 720p.mp4", formats.getItemAtPosition(0));
    }

    @Test
    public void rowPausesAndMenuResumesFromThePartialFile() throws Exception {
        server.holdAt = 65536;
        // queue() starts the download directly, and it is held at 65536 bytes before the pause
        // click.
        final DownloadEntry entry = queue("clip.mp4", "/media/clip.mp4");
        waitFor(() -> entry.currentLength == 65536);
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 1);

        // The pause click sends a command. After the gate opens the engine reports Paused, and the
        // partial file's length equals currentLength and is below the full size.
        progress.listView.getChildAt(0).findViewById(R.id.iv_pause).performClick();
        deliverCommands();
        server.gate.countDown();
        // the engine stops before its next block, and its report reaches the row
        waitFor(() -> ((TextView) progress.listView.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString().startsWith("Paused"));
        long kept = file("clip.mp4").length();
        assertEquals(kept, entry.currentLength);
        assertTrue(kept < server.video.length);

        progress.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the resumeall item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.resumeall));
        deliverCommands();
        waitFor(() -> entry.status == DownloadEntry.DownloadStatus.completed);
        // server.ranges records each request's Range header: none on the first request, then
        // bytes=kept- on the resume, so the download continues from the partial file. With kept at
        // 65536 the header would read bytes=65536-. The finished file must equal the served bytes.
        assertEquals(Arrays.asList("", "bytes=" + kept + "-"), server.ranges);
        assertArrayEquals(server.video, read("clip.mp4"));
    }

    /** A download held after its first 64 KB, and a paused one with a partial file, in this order. */
    private void runningAndPaused() throws Exception {
        server.holdAt = 65536;
        final DownloadEntry running = queue("a.mp4", "/media/a.mp4");
        waitFor(() -> running.currentLength == 65536);
        // b.mp4 gets a 1000-byte partial file, and a paused entry whose currentLength matches it
        // is stored through updateEntry.
        Files.write(file("b.mp4").toPath(), new byte[1000]);
        DownloadEntry paused = new DownloadEntry("", server.url("/media/b.mp4"), file("b.mp4"), "b.mp4", false, false, "video");
        paused.currentLength = 1000;
        paused.status = DownloadEntry.DownloadStatus.paused;
        DownloadRepository.get(app).updateEntry(paused);
    }

    @Test
    public void deletingARowCancelsItsOwnDownloadThoughTheListChanged() throws Exception {
        runningAndPaused();
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 2);

        // the paused row's dialog stays open while the other download completes and leaves the list
        progress.listView.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        server.gate.countDown();
        waitFor(() -> progress.listView.getChildCount() == 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the list refresh, so the no-data layout shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, progress.noDataLayout.getVisibility());
        assertNull(DownloadRepository.get(app).find("b.mp4"));
        assertFalse(file("b.mp4").exists());
        List<DownloadEntry> kept = DBController.getInstance(app).queryAll();
        assertEquals(1, kept.size());
        assertEquals(DownloadEntry.DownloadStatus.completed, kept.get(0).status);
    }

    @Test
    public void rowPauseButtonActsOnItsOwnEntryThoughTheListShrank() throws Exception {
        runningAndPaused();
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 2);
        // This view is kept from the two-row layout; it still belongs to b.mp4 after the list
        // shrinks.
        View pausedRow = progress.listView.getChildAt(1);

        // the running download completes and leaves the list before the rows are laid out again
        server.gate.countDown();
        // get() blocks until a no-op task submitted to the download executor has run. The refresh
        // then runs at once on this thread, before any new layout.
        VD1_MyApplication.downloadService.executor.submit(() -> { }).get();
        new RefreshDownloadsTask(progress).run();
        pausedRow.findViewById(R.id.iv_pause).performClick();
        // The stale row's pause button switches b.mp4 from paused to downloading; it does not act
        // on the finished a.mp4.
        assertEquals(DownloadEntry.DownloadStatus.downloading, DownloadRepository.get(app).find("b.mp4").status);
    }

    @Test
    public void refreshCountsOnlyTheChecksThatStay() throws Exception {
        runningAndPaused();
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 2);
        // iv_delete turns on selection mode, and checking row 0, which is a.mp4, makes the count
        // one.
        progress.findViewById(R.id.iv_delete).performClick();
        progress.listView.getChildAt(0).findViewById(R.id.cb_select).performClick();
        assertEquals("Delete(1)", progress.deleteText.getText().toString());

        // the checked download completes and leaves the list
        server.gate.countDown();
        waitFor(() -> progress.listView.getChildCount() == 1);
        // Once the checked download leaves the list, its check is dropped from the count.
        assertEquals("Delete(0)", progress.deleteText.getText().toString());
    }

    @Test
    public void selectionModeDeletesTheCheckedRowsAndStopsTheirDownloads() throws Exception {
        final VD1_Progress_act empty = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> empty.noDataLayout.getVisibility() == View.VISIBLE);
        // On an empty list, select-all and delete are clicked, and the delete icon then shows a
        // toast that nothing is in progress.
        empty.findViewById(R.id.tv_all_select).performClick();
        empty.findViewById(R.id.tv_delete).performClick();
        empty.findViewById(R.id.iv_delete).performClick();
        assertEquals("There are no videos in progress currently !", ShadowToast.getTextOfLatestToast());

        runningAndPaused();
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 2);
        // With rows present, the delete icon shows the bottom selection bar. Select-all checks
        // both rows, and deleting empties the list at once.
        progress.findViewById(R.id.iv_delete).performClick();
        assertEquals(View.VISIBLE, progress.bottomLayout.getVisibility());
        progress.findViewById(R.id.tv_all_select).performClick();
        assertEquals("Delete(2)", progress.deleteText.getText().toString());
        progress.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.VISIBLE, progress.noDataLayout.getVisibility());

        // the engine stops before its next block, and leaves no file
        server.gate.countDown();
        // The no-op task and the looper idle give the held download time to stop and the UI time
        // to settle. Afterwards nothing is left in the repository, the DB or on disk, and no
        // download has completed.
        VD1_MyApplication.downloadService.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadRepository.get(app).getAll().isEmpty());
        assertTrue(DBController.getInstance(app).queryAll().isEmpty());
        assertFalse(file("a.mp4").exists());
        assertFalse(file("b.mp4").exists());
        assertEquals(0, completions());
    }
}
