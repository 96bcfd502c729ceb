/*
 * A process-wide Observable, created lazily, that the download engine posts entry changes to.
 * postStatus calls the observers synchronously on the posting thread.
 */
package observer;

import android.content.Context;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import java.util.Observable;

/**
 * Where the download engine posts each change of an entry, for the DownloadObservers added here.
 */
public class ObserverRegistry extends Observable {
    private static ObserverRegistry instance;

    public static synchronized ObserverRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ObserverRegistry();
        }
        return instance;
    }

    public void postStatus(DownloadEntry entry) {
        // Without setChanged, notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(entry);
    }
}
