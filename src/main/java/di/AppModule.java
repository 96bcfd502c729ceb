/*
 * Holds the Application and builds what the di factories hand out: the application as Context, the
 * DBController and DownloadRepository singletons, the private preferences file named after the
 * package, a main-looper Handler and a thread pool. The factories decide how often each method is
 * called.
 */
package di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

import downloads.DownloadRepository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The application's module: what its factories provide.
 */
public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public DBController provideDatabase() {
        return DBController.getInstance(application);
    }

    /** The downloads, kept in the given database. */
    public DownloadRepository provideRepository(DBController database) {
        return DownloadRepository.get(application);
    }

    public SharedPreferences providePreferences() {
        return application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Runs work on the main thread. */
    public Handler provideScheduler() {
        return new Handler(Looper.getMainLooper());
    }

    public Executor provideExecutor() {
        // A new pool on every call; it creates threads as needed and reuses idle ones.
        return Executors.newCachedThreadPool();
    }
}
