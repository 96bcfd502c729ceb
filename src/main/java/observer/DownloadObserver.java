/*
 * Adapts java.util.Observer to a typed callback: update casts the posted object to DownloadEntry
 * and passes it to onDataChanged, which does nothing unless it is overridden.
 */
package observer;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

/**
 * Hears each change of a download that the engine posts to ObserverRegistry, on the engine's
 * thread; a screen overrides onDataChanged.
 */
public abstract class DownloadObserver implements Observer {
    @Override
    public void update(Observable registry, Object entry) {
        onDataChanged((DownloadEntry) entry);
    }

    public void onDataChanged(DownloadEntry entry) {
    }
}
