/*
 * An ORMLite row of search history with id as the primary key, so DBController.newOrUpdate
 * overwrites an existing row with the same id instead of adding another.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One searched address; the same address is kept once.
 */
@DatabaseTable
public class SearchHistoryEntry {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String str;

    public SearchHistoryEntry() {
    }

    public SearchHistoryEntry(String id, String str) {
        this.id = id;
        this.str = str;
    }
}
