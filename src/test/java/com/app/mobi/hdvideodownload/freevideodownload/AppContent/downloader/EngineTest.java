/*
 * Base for the download engine tests. Each test gets the application and a fresh LoopbackServer,
 * and the helpers do the system's part that Robolectric leaves undone. Downloads move bytes on
 * engine and server threads, while the app's callbacks run on the main looper, so waitFor keeps
 * idling that looper. The usual order is queue or resume, then deliverCommands, then waitFor, then
 * read or completions.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.VD1_MyApplication;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.core.DownloadService;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import app.videodownload.DownloadConfig;
import downloads.DownloadPathResolver;
import downloads.DownloadRepository;

/**
 * What the engine tests share: the loopback server, the bound DownloadService, and the system's
 * part of handing the app's service commands to it.
 */
public abstract class EngineTest {
    public LoopbackServer server;
    public Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LoopbackServer();
        // Idling the main looper delivers the service connection, so downloadService is set before
        // any test body runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(VD1_MyApplication.downloadService);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 30 seconds, idling the main looper each round so callbacks posted there
        // can run. It fails with "timed out" once the limit passes.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The system's part: the commands that the app started the service with reach it. */
    public void deliverCommands() {
        // Drains every started-service intent but passes on only those carrying
        // KEY_DOWNLOAD_ACTION; the rest are discarded.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.hasExtra(DownloadService.KEY_DOWNLOAD_ACTION)) {
                VD1_MyApplication.downloadService.onStartCommand(intent, 0, 1);
            }
        }
    }

    public DownloadEntry queue(String name, String path) {
        // add leaves a service command that reaches the service only through the deliverCommands
        // call after it.
        DownloadEntry entry = new DownloadEntry("", server.url(path), file(name), name, false, false, DownloadConfig.mediaType);
        DownloadRepository.get(app).add(entry);
        deliverCommands();
        return entry;
    }

    public static File file(String name) {
        // Resolves names the same way the engine does, so read sees the bytes the download wrote.
        return DownloadPathResolver.getInstance().resolve(name);
    }

    public static byte[] read(String name) throws Exception {
        return Files.readAllBytes(file(name).toPath());
    }

    public int completions() {
        int sent = 0;
        // Counts every recorded completion broadcast, so the number adds up over all downloads in
        // a test.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (DownloadService.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                sent++;
            }
        }
        return sent;
    }
}
