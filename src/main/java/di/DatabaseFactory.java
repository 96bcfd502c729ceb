/*
 * A dagger Factory whose get delegates to AppModule.provideDatabase, so every call yields the
 * application's single DBController.
 */
package di;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

import dagger.internal.Factory;

/**
 * Provides the database from the module.
 */
public class DatabaseFactory implements Factory<DBController> {
    public final AppModule module;

    public DatabaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DBController get() {
        return module.provideDatabase();
    }
}
