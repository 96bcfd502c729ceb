/*
 * A dagger Factory that resolves the DBController through its provider on each get, then asks
 * AppModule.provideRepository for the application's DownloadRepository. Because the provider is
 * called first, the database is built before the repository.
 */
package di;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

import dagger.internal.Factory;
import downloads.DownloadRepository;

import javax.inject.Provider;

/**
 * Provides the downloads repository from the module and the database provider.
 */
public class RepositoryFactory implements Factory<DownloadRepository> {
    public final AppModule module;
    public final Provider<DBController> database;

    public RepositoryFactory(AppModule module, Provider<DBController> database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public DownloadRepository get() {
        return module.provideRepository(database.get());
    }
}
