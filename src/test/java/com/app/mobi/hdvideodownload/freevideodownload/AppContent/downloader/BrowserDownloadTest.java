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
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

import java.util.Arrays;

import app.videodownload.DownloadHelper;
import dialogs.VideoFormatDialog;
import downloads.DownloadRepository;

@RunWith(RobolectricTestRunner.class)
public class BrowserDownloadTest extends EngineTest {

    @Test
    public void videoOfAPageIsOfferedDownloadedAndFollowedUntilComplete() throws Exception {
        // The main screen sets the video patterns and opens the browser with the typed words
        VD1_MainActivity main = Robolectric.buildActivity(VD1_MainActivity.class).setup().get();
        EditText field = main.findViewById(R.id.et_search);
        field.setText("cats");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final VD1_SearchAct browser = Robolectric.buildActivity(VD1_SearchAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("https://" + DownloadHelper.googleUrl + "/search?num=20&q=cats", shadowOf(browser.webView).getLastLoadedUrl());

        // The page asks for a stylesheet and a video, on a WebView thread
        final WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        Thread page = new Thread(() -> {
            client.shouldInterceptRequest(browser.webView, server.url("/media/site.css"));
            client.shouldInterceptRequest(browser.webView, server.url("/media/clip.mp4"));
        });
        page.start();
        page.join();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatDialog);
        assertTrue(browser.searchButton.isSelected());
        ListView formats = ShadowDialog.getLatestDialog().findViewById(R.id.lv_formats);
        assertEquals(Arrays.asList("clip.mp4"), Arrays.asList(formats.getItemAtPosition(0)));
        assertEquals(1, formats.getCount());

        server.holdAt = 65536;
        formats.performItemClick(formats.getAdapter().getView(0, null, formats), 0, 0);
        deliverCommands();
        final DownloadEntry entry = DownloadRepository.get(app).find("clip.mp4");
        waitFor(() -> entry.currentLength == 65536);

        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 1);
        View row = progress.listView.getChildAt(0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_progress)).getText().toString().startsWith("Downloading"));
        assertEquals(server.video.length, ((ProgressBar) row.findViewById(R.id.progressBar)).getMax());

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
    public void rowPausesAndMenuResumesFromThePartialFile() throws Exception {
        server.holdAt = 65536;
        final DownloadEntry entry = queue("clip.mp4", "/media/clip.mp4");
        waitFor(() -> entry.currentLength == 65536);
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 1);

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
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.resumeall));
        deliverCommands();
        waitFor(() -> entry.status == DownloadEntry.DownloadStatus.completed);
        assertEquals(Arrays.asList("", "bytes=" + kept + "-"), server.ranges);
        assertArrayEquals(server.video, read("clip.mp4"));
    }

    @Test
    public void deletingARowCancelsTheDownloadAndItsFile() throws Exception {
        server.holdAt = 65536;
        final DownloadEntry entry = queue("clip.mp4", "/media/clip.mp4");
        waitFor(() -> entry.currentLength == 65536);
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 1);

        progress.listView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, progress.noDataLayout.getVisibility());
        server.gate.countDown();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DownloadRepository.get(app).find("clip.mp4"));
        assertTrue(DBController.getInstance(app).queryAll().isEmpty());
        assertFalse(file("clip.mp4").exists());
        assertEquals(0, completions());
    }

    @Test
    public void selectionModeDeletesTheCheckedRows() throws Exception {
        final VD1_Progress_act empty = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> empty.noDataLayout.getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.tv_all_select).performClick();
        empty.findViewById(R.id.tv_delete).performClick();
        empty.findViewById(R.id.iv_delete).performClick();
        assertEquals("There are no videos in progress currently !", ShadowToast.getTextOfLatestToast());

        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            DownloadEntry entry = new DownloadEntry("", server.url("/media/" + name), file(name), name, false, false, "video");
            entry.status = DownloadEntry.DownloadStatus.paused;
            DownloadRepository.get(app).updateEntry(entry);
        }
        final VD1_Progress_act progress = Robolectric.buildActivity(VD1_Progress_act.class).setup().get();
        waitFor(() -> progress.listView.getChildCount() == 2);
        progress.findViewById(R.id.iv_delete).performClick();
        assertEquals(View.VISIBLE, progress.bottomLayout.getVisibility());
        progress.findViewById(R.id.tv_all_select).performClick();
        assertEquals("Delete(2)", progress.deleteText.getText().toString());
        progress.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.VISIBLE, progress.noDataLayout.getVisibility());
        assertTrue(DownloadRepository.get(app).getAll().isEmpty());
        assertTrue(DBController.getInstance(app).queryAll().isEmpty());
    }

    @Test
    public void vimeoPageOffersTheFilesOfItsPlayerConfig() throws Exception {
        String configUrl = VD1_SearchAct.vimeoConfigUrl;
        VD1_SearchAct.vimeoConfigUrl = server.url("/video/%s/config");
        server.vimeoConfig = "{\"request\":{\"files\":{\"progressive\":[{\"url\":\"" + server.url("/media/sea.mp4")
                + "\",\"quality\":\"720p\"}]}},\"video\":{\"title\":\"Sea\"}}";
        try {
            VD1_SearchAct browser = Robolectric.buildActivity(VD1_SearchAct.class, new Intent().putExtra("URL", "vimeo.com/76979871")).setup().get();
            shadowOf(browser.webView).getWebViewClient().onPageStarted(browser.webView, "https://vimeo.com/76979871", null);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoFormatDialog);
        } finally {
            VD1_SearchAct.vimeoConfigUrl = configUrl;
        }
        assertEquals(Arrays.asList("/video/76979871/config"), server.configPaths);
        ListView formats = ShadowDialog.getLatestDialog().findViewById(R.id.lv_formats);
        assertEquals("Sea 720p.mp4", formats.getItemAtPosition(0));
    }
}
