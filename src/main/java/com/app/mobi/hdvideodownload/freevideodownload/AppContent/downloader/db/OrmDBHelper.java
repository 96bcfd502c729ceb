package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Creates DownloadEntry, SearchHistoryEntry and VideoSiteEntry tables through ORMLite, both on a
 * fresh install and on upgrade.
 */
public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

    public static final String DB_NAME = "DB_NAME";
    /**
     * Raising this makes existing databases go through onUpgrade on next open.
     */
    public static final int DB_VERSION = 2;
    private Context context;

    public OrmDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    // The given name and version are ignored; the helper always opens DB_NAME at DB_VERSION.
    public OrmDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Tables are created in this order, each only when missing; an SQLException stops the
            // remaining ones and is swallowed, so no error reaches the caller.
            TableUtils.createTableIfNotExists(connectionSource, DownloadEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryEntry.class);
            TableUtils.createTableIfNotExists(connectionSource, VideoSiteEntry.class);
        } catch (SQLException unused) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Upgrade reuses the create steps; nothing is dropped or migrated here, so existing rows
        // stay.
        onCreate(database, connectionSource);
    }
}
