/*
 * Wraps one OrmDBHelper per application context and hands out ORMLite DAOs, keyed by String, for
 * the three entity tables. getInstance builds the controller lazily, and every other method
 * reaches a table through dao. The save, delete and query methods catch SQLException from the DAO
 * call, print it and carry on, returning an empty list where a list is expected. Callers therefore
 * see no checked exceptions, and a failed read looks the same as an empty table.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db;

import android.content.Context;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.videodownload.DownloadConfig;

/**
 * The app's one door to its ORMLite database: downloads, search history and bookmarks.
 */
public class DBController {
    /**
     * Replaced whenever a caller passes a context whose application context differs from the
     * stored one; the class lock in getInstance guards it.
     */
    private static DBController instance;
    private final Context context;
    private final OrmDBHelper helper;

    private DBController(Context context) {
        this.context = context;
        helper = new OrmDBHelper(context);
    }

    /**
     * One controller for the application (a new one comes with a new application).
     */
    public static synchronized DBController getInstance(Context context) {
        // The comparison is by identity. In a process with one Application, the controller is
        // built on the first call and reused afterwards.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Used by every public method. Wrapping SQLException as unchecked lets the DAO getters return
     * without a throws clause. The catching methods do not catch the wrapper, so a DAO that cannot
     * be created surfaces as a runtime exception.
     */
    private <T> Dao<T, String> dao(Class<T> type) {
        try {
            return helper.getDao(type);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public Dao<VideoSiteEntry, String> getVideoSiteDao() {
        return dao(VideoSiteEntry.class);
    }

    /**
     * createOrUpdate keys on id, so an entry whose id already exists is updated in place and
     * searching the same id again keeps one row.
     */
    public void newOrUpdate(SearchHistoryEntry entry) {
        try {
            dao(SearchHistoryEntry.class).createOrUpdate(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void newOrUpdate(DownloadEntry entry) {
        try {
            dao(DownloadEntry.class).createOrUpdate(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DownloadEntry> queryAll() {
        try {
            // Returns every download regardless of status or media type; DownloadRepository fills
            // its in-memory map from this.
            return dao(DownloadEntry.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<SearchHistoryEntry> querySearchHistoryAll() {
        try {
            return dao(SearchHistoryEntry.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void deleteByEntry(SearchHistoryEntry entry) {
        try {
            dao(SearchHistoryEntry.class).delete(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByEntry(DownloadEntry entry) {
        try {
            dao(DownloadEntry.class).delete(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The finished downloads of the app's media type, in the order they were stored.
     */
    public ArrayList<DownloadEntry> queryAllCompletedEntriesByVideo() {
        try {
            // Filters on the columns status and mediaType with both conditions joined by and, so
            // an entry completed for another media type is left out. The result is copied because
            // the declared return type is ArrayList.
            return new ArrayList<>(dao(DownloadEntry.class).queryBuilder().where()
                    .eq("status", DownloadEntry.DownloadStatus.completed).and()
                    .eq("mediaType", DownloadConfig.mediaType).query());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
