/*
 * A small HTTP server the engine tests download from, serving one fixed random video. It sends the
 * video whole or from the offset in a Range header, and records each header it sees. holdAt and
 * gate let a test freeze a response partway through its body, and ignoreRange makes it answer
 * every request from byte 0.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * An HTTP server on 127.0.0.1 for the tests: a video under /media/ that honours "Range: bytes=N-".
 * Other paths answer 404.
 */
public class LoopbackServer {
    /**
     * 1 MiB filled from a fixed seed, so every run serves the same bytes.
     */
    public final byte[] video = new byte[1 << 20];
    /** The Range header of each video request, "" when it had none. */
    public final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Opened only by stop, so a held response waits until the test ends or 60 seconds pass.
     */
    public final CountDownLatch gate = new CountDownLatch(1);
    /** The next video response sends this many bytes, then waits for the gate. */
    public volatile int holdAt = -1;
    /**
     * When set, Range headers are still recorded but every body starts at byte 0 with status 200.
     */
    public volatile boolean ignoreRange;
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        new Random(7).nextBytes(video);
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A pool of threads keeps a held response from blocking other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/media/", this::sendVideo);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void sendVideo(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        // Keeps only the digits of the header, so "bytes=3000-" gives 3000.
        int from = range == null || ignoreRange ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        // The status is 206 only for a nonzero start, and the length is what remains: 1048576 -
        // 3000 for a resume from 3000.
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, video.length - from);
        int hold = holdAt;
        // holdAt is read and reset at once, so only the next response is held.
        holdAt = -1;
        try (OutputStream body = exchange.getResponseBody()) {
            // Holding applies only when the hold point lies past the start offset.
            if (hold > from) {
                body.write(video, from, hold - from);
                body.flush();
                gate.await(60, TimeUnit.SECONDS);
                from = hold;
            }
            body.write(video, from, video.length - from);
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    public void stop() {
        // Opening the gate first lets a held handler finish instead of waiting out its 60 seconds.
        gate.countDown();
        server.stop(0);
    }
}
