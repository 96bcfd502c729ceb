/*
 * Bound and started service that keeps a map of live DownloadTasks keyed by entry id and runs them
 * on one background thread. onStartCommand and the public methods decide what to queue or stop.
 * Each task runs transfer and then finish, which takes the task out of the map and stores the
 * final status through save. All map access holds the service's monitor, and the tasks' volatile
 * flags let pause and cancel reach the worker between blocks.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import downloads.DownloadPathResolver;
import downloads.DownloadRepository;
import observer.ObserverRegistry;

/**
 * Downloads the entries over HTTP into their files, one at a time while the others wait, and
 * reports each change to ObserverRegistry. A paused or failed download goes on from its partial
 * file when resumed.
 */
public class DownloadService extends Service {
    public static final String KEY_DOWNLOAD_ACTION = "key_download_action";
    public static final String KEY_DOWNLOAD_ID = "key_download_id";
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE";
    /**
     * Action codes read from KEY_DOWNLOAD_ACTION; ADD and RESUME are handled the same way.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_RESUME = 3;
    public static final int ACTION_PAUSE_ALL = 5;
    public static final int ACTION_RESUME_ALL = 7;

    public final HashMap<String, DownloadTask> tasks = new HashMap<>();
    /**
     * One worker thread, so a queued task waits until the one ahead of it finishes.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public class MyBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadRepository repository = DownloadRepository.get(this);
        DownloadEntry entry = repository.find(intent.getStringExtra(KEY_DOWNLOAD_ID));
        // A missing action reads as 0 and, like any unknown code, does nothing.
        switch (intent.getIntExtra(KEY_DOWNLOAD_ACTION, 0)) {
            case ACTION_ADD:
            case ACTION_RESUME:
                // An id the repository doesn't know gives a null entry, which is ignored.
                if (entry != null) {
                    download(entry);
                }
                break;
            case ACTION_PAUSE:
                if (entry != null) {
                    pause(entry);
                }
                break;
            case ACTION_PAUSE_ALL:
                pauseAll();
                break;
            case ACTION_RESUME_ALL:
                // Every stored entry goes through download, which skips those already queued and
                // not paused.
                for (DownloadEntry each : repository.getAll()) {
                    download(each);
                }
                break;
        }
        // START_NOT_STICKY: if the process is killed, the system doesn't restart the service on
        // its own, and unfinished entries stay as stored until they are resumed.
        return START_NOT_STICKY;
    }

    /**
     * Queues the entry unless it is already queued or running. A task that is still stopping on a
     * pause is replaced by one queued behind it.
     */
    public synchronized void download(DownloadEntry entry) {
        DownloadTask queued = tasks.get(entry.id);
        // For example, a second add for a queued entry returns here. The old task of a replaced
        // pause later reaches finish, sees another task under its id and returns early.
        if (queued != null && !queued.paused) {
            return;
        }
        DownloadTask task = new DownloadTask(entry);
        tasks.put(entry.id, task);
        entry.status = DownloadEntry.DownloadStatus.waiting;
        // Waiting is stored and posted before queuing, so observers see the entry queued at once.
        save(task);
        executor.execute(task);
    }

    public synchronized void pause(DownloadEntry entry) {
        DownloadTask task = tasks.get(entry.id);
        if (task != null) {
            // Only the flag is set; the entry becomes paused when the task reaches finish.
            task.stop(false);
        } else {
            entry.status = DownloadEntry.DownloadStatus.paused;
            // With no live task, the entry is marked paused at once, and the new task serves only
            // to reach save.
            save(new DownloadTask(entry));
        }
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : tasks.values()) {
            task.stop(false);
        }
    }

    /**
     * Stops the download and forgets it, with its file.
     */
    public synchronized void cancelDownload(DownloadEntry entry) {
        // Removed first, so the stopped task's later finish deletes the file again but returns
        // before touching the entry.
        DownloadTask task = tasks.remove(entry.id);
        if (task != null) {
            task.stop(true);
        }
        entry.status = DownloadEntry.DownloadStatus.cancelled;
        DownloadPathResolver.getInstance().resolve(entry.name).delete();
        DownloadRepository.get(this).remove(entry);
        ObserverRegistry.getInstance(this).postStatus(entry);
    }

    /**
     * Stores and reports the task's entry, unless the download was cancelled meanwhile.
     */
    public synchronized void save(DownloadTask task) {
        // save is called from the callers' threads and from the worker; the check keeps a
        // cancelled task from writing its entry back after it was removed.
        if (!task.cancelled) {
            DownloadRepository.get(this).updateEntry(task.entry);
            ObserverRegistry.getInstance(this).postStatus(task.entry);
        }
    }

    /**
     * Ends a task: a pause asked for outranks the way the transfer ended. A cancelled task deletes
     * the file again, as the transfer may have made it after cancelDownload; it and a replaced task
     * leave the entry as it is.
     */
    public synchronized void finish(DownloadTask task, DownloadEntry.DownloadStatus status) {
        if (task.cancelled) {
            DownloadPathResolver.getInstance().resolve(task.entry.name).delete();
        }
        if (tasks.get(task.entry.id) != task) {
            return;
        }
        tasks.remove(task.entry.id);
        task.entry.status = task.paused ? DownloadEntry.DownloadStatus.paused : status;
        save(task);
        // For example, a transfer that returned completed while paused was set is stored as paused
        // and sends no broadcast.
        if (task.entry.status == DownloadEntry.DownloadStatus.completed) {
            sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE));
        }
    }

    public class DownloadTask implements Runnable {
        public final DownloadEntry entry;
        /**
         * Volatile, because stop writes these on the caller's thread while the worker reads them
         * between blocks.
         */
        public volatile boolean paused;
        public volatile boolean cancelled;

        public DownloadTask(DownloadEntry entry) {
            this.entry = entry;
        }

        /**
         * Ends the transfer before its next block.
         */
        public void stop(boolean cancel) {
            cancelled = cancel;
            // Each call sets both flags, so a cancel clears an earlier pause.
            paused = !cancel;
        }

        @Override
        public void run() {
            DownloadEntry.DownloadStatus status;
            try {
                // A task stopped while still queued never connects; finish then stores paused or,
                // for a cancelled task, leaves the entry alone.
                status = paused || cancelled ? DownloadEntry.DownloadStatus.paused : transfer();
            } catch (IOException e) {
                // Connection and stream failures end as error, and the partial file stays for the
                // next resume.
                status = DownloadEntry.DownloadStatus.error;
            }
            finish(this, status);
        }

        /**
         * Asks for the bytes after those of the partial file; a server that sends the whole file
         * instead has it written from the start.
         */
        public DownloadEntry.DownloadStatus transfer() throws IOException {
            File file = DownloadPathResolver.getInstance().resolve(entry.name);
            // The smaller of file size and stored count. For example, a 5000-byte file with
            // currentLength 4096 gives offset 4096 and Range bytes=4096-, while a missing file
            // gives 0 and no Range header.
            long offset = Math.min(file.length(), entry.currentLength);
            HttpURLConnection connection = (HttpURLConnection) new URL(entry.source_url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404 or 416, ends as error without touching
            // the file.
            if (code / 100 != 2) {
                return DownloadEntry.DownloadStatus.error;
            }
            entry.isSupportRange = code == HttpURLConnection.HTTP_PARTIAL;
            if (!entry.isSupportRange) {
                // A 200 reply means the range was ignored, so writing restarts at 0.
                offset = 0;
            }
            int length = connection.getContentLength();
            entry.currentLength = (int) offset;
            // An unknown length of -1 is stored as 0; otherwise the offset is added, for example
            // 4096 plus 10000 gives 14096.
            entry.totalLength = length < 0 ? 0 : (int) offset + length;
            entry.status = DownloadEntry.DownloadStatus.downloading;
            save(this);
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Truncates to the offset, so bytes past the last stored count, or the whole file
                // when the offset is 0, are written again.
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[8192];
                long reported = System.currentTimeMillis();
                // Flags are checked before each read of up to 8192 bytes, so a stop takes effect
                // after the current block is written.
                for (int n; !paused && !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    entry.currentLength += n;
                    // Progress is reported twice a second at most; it is stored at each change of
                    // status.
                    if (System.currentTimeMillis() - reported >= 500) {
                        reported = System.currentTimeMillis();
                        ObserverRegistry.getInstance(DownloadService.this).postStatus(entry);
                    }
                }
            }
            // Fills in the total when the length was unknown. Completed is returned even when the
            // loop ended on a flag; finish turns that into paused, or drops it for a cancelled
            // task.
            entry.totalLength = Math.max(entry.totalLength, entry.currentLength);
            return DownloadEntry.DownloadStatus.completed;
        }
    }
}
