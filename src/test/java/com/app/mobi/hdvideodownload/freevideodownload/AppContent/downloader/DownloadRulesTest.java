/*
 * Checks the downloader's rules under Robolectric, on top of EngineTest's loopback server and
 * bound service. It covers how typed text becomes an address, and which network requests count as
 * videos and under what file name. It also covers how a queued name is cleaned and kept unique,
 * how a paused download resumes with a Range request, and how history and bookmark tables appear
 * in an older database. Each test drives the real app classes and then checks what they leave
 * behind: collected names, repository keys, file bytes, recorded Range headers, completion
 * broadcasts and rows.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.listeners.SearchResultCallback;
import app.videodownload.DownloadHelper;
import database.DatabaseHelper;
import detector.Detector;
import downloads.DownloadRepository;

@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest extends EngineTest {

    @Test
    public void addressesAreMadeAndVideoRequestsFoundOnceWithTheirNames() throws Exception {
        String host = "https://" + DownloadHelper.googleUrl;
        assertEquals(host + "/", VD1_SearchAct.toUrl(""));
        assertEquals(host + "/search?num=20&q=cute cats", VD1_SearchAct.toUrl("cute cats"));
        assertEquals("http://news.example.com/a", VD1_SearchAct.toUrl("news.example .com/a"));
        assertEquals("file:///sdcard/a.html", VD1_SearchAct.toUrl("file:///sdcard/a.html"));

        // the patterns are the main screen's
        Robolectric.buildActivity(VD1_MainActivity.class).create();
        final List<String> names = new ArrayList<>();
        // The callback receives a map from video address to file name. Only the names are
        // collected, in reporting order, so the final list shows both which requests matched and
        // how often.
        Detector detector = new Detector((found, videoUrl1, videoUrl) -> names.addAll(found.values()));
        detector.detect("https://cdn.example.com/v/clip.mp4?sig=1");
        // The same address a second time is not reported again, which is why clip.mp4 appears once
        // in the expected list.
        detector.detect("https://cdn.example.com/v/clip.mp4?sig=1");
        // A playback address without a file name in its path is reported as videoplayback.mp4.
        detector.detect("https://r4---sn-a.googlevideo.com/videoplayback?itag=22");
        // None of the last three is reported: the facebook.com address, the address with vframe in
        // its query, and a script. That leaves exactly two names.
        detector.detect("https://www.facebook.com/v/clip.mp4");
        detector.detect("https://cdn.example.com/clip.mp4?vframe/1");
        detector.detect("https://cdn.example.com/app.js");
        assertEquals(Arrays.asList("clip.mp4", "videoplayback.mp4"), names);
        // The format comes from the extension in upper case, so "clip.mp4" gives "MP4".
        assertEquals("MP4", VD1_SearchAct.parseFormat("clip.mp4"));
    }

    @Test
    public void aQueuedNameLosesItsColonsAndAvoidsTheNamesAlreadyKept() throws Exception {
        // An entry already holds the name clip.mp4, so the first pick below has to avoid it.
        DownloadRepository.get(app).updateEntry(new DownloadEntry("", server.url("/media/a.mp4"), file("clip.mp4"), "clip.mp4", false, false, "video"));
        VD1_SearchAct browser = Robolectric.buildActivity(VD1_SearchAct.class, new Intent().putExtra("URL", "news.example.com")).setup().get();
        for (String name : new String[]{"clip.mp4", "a:b.mp4"}) {
            HashMap<String, String> found = new HashMap<>();
            found.put(server.url("/media/b.mp4"), name);
            // Each result opens a formats dialog, and clicking its first row queues the offered
            // name.
            new SearchResultCallback(browser, true).onResults(found, null, null);
            ListView formats = ShadowDialog.getLatestDialog().findViewById(R.id.lv_formats);
            formats.performItemClick(formats.getAdapter().getView(0, null, formats), 0, 0);
        }
        // The assertions rely on the keys coming back in the order the entries were added. Index 0
        // is the existing clip.mp4, 1 the renamed duplicate and 2 the cleaned name.
        List<String> kept = new ArrayList<>(DownloadRepository.get(app).entries.keySet());
        assertEquals(3, kept.size());
        // A clash is settled by putting digits and a dash in front of the name, such as
        // 12345-clip.mp4, rather than reusing the kept one.
        assertTrue(kept.get(1), kept.get(1).matches("\\d+-clip\\.mp4"));
        assertEquals("ab.mp4", kept.get(2));
        // The file path follows the cleaned name too, so "a:b.mp4" is written to ab.mp4.
        assertEquals(file("ab.mp4").getAbsolutePath(), DownloadRepository.get(app).find("ab.mp4").path);
    }

    /** Resumes an entry whose partial file holds fileBytes bytes, of which stored bytes are on record. */
    private DownloadEntry resume(String name, String path, int fileBytes, int stored) throws Exception {
        // Writes the first fileBytes bytes of the server's video as the partial file, which can be
        // longer than the record says.
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(server.video, 0, fileBytes);
        }
        final DownloadEntry entry = new DownloadEntry("", server.url(path), file(name), name, false, false, "video");
        // The resume offset comes from currentLength, not from the size of the file on disk.
        entry.currentLength = stored;
        entry.status = DownloadEntry.DownloadStatus.paused;
        DownloadRepository.get(app).updateEntry(entry);
        // resume only has the app start its service; deliverCommands hands that command to the
        // bound service. waitFor then idles the main looper until the entry reaches a final
        // status.
        DownloadRepository.get(app).resume(entry);
        deliverCommands();
        // Waiting on error as well as completed lets a failing download return instead of timing
        // out.
        waitFor(() -> entry.status == DownloadEntry.DownloadStatus.completed || entry.status == DownloadEntry.DownloadStatus.error);
        return entry;
    }

    @Test
    public void resumingAsksForTheRestOfThePartialFile() throws Exception {
        // bytes written after the last record are asked for again
        resume("c.mp4", "/media/c.mp4", 5000, 3000);
        // The file held 5000 bytes but only 3000 were on record. It still equals the video, so
        // bytes from 3000 on were written at their own offsets, not appended after byte 5000.
        assertArrayEquals(server.video, read("c.mp4"));
        // a server that sends the whole file has it written from the start
        server.ignoreRange = true;
        resume("b.mp4", "/media/b.mp4", 1000, 1000);
        assertArrayEquals(server.video, read("b.mp4"));
        // Only the two /media/ requests are recorded; /none.mp4 is outside the server's context,
        // answers 404 and ends the entry in error.
        assertEquals(Arrays.asList("bytes=3000-", "bytes=1000-"), server.ranges);
        assertEquals(DownloadEntry.DownloadStatus.error, resume("d.mp4", "/none.mp4", 10, 10).status);
        // Two completion broadcasts for three downloads means the failed one sent none.
        assertEquals(2, completions());
    }

    @Test
    public void historyAndBookmarksRoundTripInADatabaseThatLackedTheirTables() throws Exception {
        // Builds a version-1 database holding only downloadentry, so the history and bookmark
        // tables must be created when DBController opens it.
        SQLiteDatabase old = app.openOrCreateDatabase("DB_NAME", 0, null);
        old.execSQL("CREATE TABLE downloadentry (id VARCHAR PRIMARY KEY)");
        old.setVersion(1);
        old.close();

        DBController db = DBController.getInstance(app);
        db.newOrUpdate(new SearchHistoryEntry("http://a.example", "http://a.example"));
        // Saving the same entry twice leaves a single row, so the second call updates rather than
        // inserts.
        db.newOrUpdate(new SearchHistoryEntry("http://a.example", "http://a.example"));
        List<SearchHistoryEntry> history = db.querySearchHistoryAll();
        assertEquals(1, history.size());
        db.deleteByEntry(history.get(0));
        assertTrue(db.querySearchHistoryAll().isEmpty());

        // DatabaseHelper sees a site right after the VideoSiteEntry DAO creates it, so both read
        // and write the same store.
        DatabaseHelper helper = new DatabaseHelper(app);
        assertFalse(helper.exists("https://news.example.com"));
        db.getVideoSiteDao().create(new VideoSiteEntry("News", "https://news.example.com"));
        assertTrue(helper.exists("https://news.example.com"));
    }
}
