/*
 * Keeps every DownloadEntry in a map keyed by id that remembers insertion order; the map is filled
 * once from DBController.queryAll when the singleton is built. Writes go to the map and the
 * database together under the repository lock. start, pause and resume only send DownloadService
 * an Intent with the action code and the entry's id. Only the id travels, which is why add stores
 * the entry before sending.
 */
package downloads;

import android.content.Context;
import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.core.DownloadService;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The screens' one door to the downloads: the entries, read from the database once and shared in
 * memory with DownloadService, which carries out the start, pause and resume sent from here.
 */
public class DownloadRepository {
    private static DownloadRepository instance;
    public Context context;
    /**
     * A LinkedHashMap keeps first-insertion order; putting an existing id again replaces the value
     * but keeps its place.
     */
    public final LinkedHashMap<String, DownloadEntry> entries = new LinkedHashMap<>();

    private DownloadRepository(Context context) {
        this.context = context;
        // The map is filled only here, so later changes made straight to the database, bypassing
        // this repository, are not seen.
        for (DownloadEntry entry : DBController.getInstance(context).queryAll()) {
            entries.put(entry.id, entry);
        }
    }

    /**
     * One repository for the application (a new one comes with a new application).
     */
    public static synchronized DownloadRepository get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null for an unknown id.
     */
    public synchronized DownloadEntry find(String id) {
        return entries.get(id);
    }

    /**
     * The entries that are not completed, in the order they were added.
     */
    public synchronized ArrayList<DownloadEntry> getAll() {
        // For example, entries waiting, completed and paused in that order give [waiting, paused].
        ArrayList<DownloadEntry> unfinished = new ArrayList<>();
        for (DownloadEntry entry : entries.values()) {
            if (entry.status != DownloadEntry.DownloadStatus.completed) {
                unfinished.add(entry);
            }
        }
        return unfinished;
    }

    public synchronized void updateEntry(DownloadEntry entry) {
        // The map is updated first, then the database. The map changes even if the database write
        // fails, since DBController prints and swallows SQLException.
        entries.put(entry.id, entry);
        DBController.getInstance(context).newOrUpdate(entry);
    }

    public synchronized void remove(DownloadEntry entry) {
        entries.remove(entry.id);
        DBController.getInstance(context).deleteByEntry(entry);
    }

    /**
     * Keeps a new entry and queues it for download.
     */
    public void add(DownloadEntry entry) {
        // Status is set before saving so that both the stored row and the service see waiting.
        entry.status = DownloadEntry.DownloadStatus.waiting;
        updateEntry(entry);
        send(DownloadService.ACTION_ADD, entry);
    }

    public void start(DownloadEntry entry) {
        // The same action as add, but without changing status or saving, for an entry already
        // stored.
        send(DownloadService.ACTION_ADD, entry);
    }

    public void pause(DownloadEntry entry) {
        send(DownloadService.ACTION_PAUSE, entry);
    }

    public void resume(DownloadEntry entry) {
        send(DownloadService.ACTION_RESUME, entry);
    }

    /**
     * Whether this package holds the service that the commands go to.
     */
    public boolean isServiceAvailable() {
        // resolveService returns null when no service matches the intent, for example when the
        // service is not declared in the manifest.
        return context.getPackageManager().resolveService(new Intent(context, DownloadService.class), 0) != null;
    }

    private void send(int action, DownloadEntry entry) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.KEY_DOWNLOAD_ACTION, action);
        intent.putExtra(DownloadService.KEY_DOWNLOAD_ID, entry.id);
        // Each command is delivered as a separate service start, and the action code tells the
        // service what to do with the id.
        context.startService(intent);
    }
}
