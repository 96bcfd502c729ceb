/*
 * An ORMLite row for one download, with id as the primary key. The progress fields currentLength
 * and totalLength, together with status, are rewritten as the download advances.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

/**
 * One download: where it comes from, the file it goes to, and how far it has got.
 */
@DatabaseTable
public class DownloadEntry {
    /**
     * DBController filters on completed, and DownloadRepository hides completed entries from
     * getAll.
     */
    public enum DownloadStatus {
        idle, waiting, downloading, paused, cancelled, completed, error
    }

    /**
     * The key; an entry made with no id is keyed by its name, which the callers keep unique.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String source_url;
    @DatabaseField
    public String path;
    @DatabaseField
    public String name;
    @DatabaseField
    public String mediaType;
    @DatabaseField
    public boolean isChecked;
    @DatabaseField
    public boolean isSupportRange;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public int totalLength;
    /**
     * New entries start as idle, and DownloadRepository.add moves them to waiting.
     */
    @DatabaseField
    public DownloadStatus status = DownloadStatus.idle;

    public DownloadEntry() {
    }

    public DownloadEntry(String id, String source_url, File file, String name, boolean isChecked, boolean isSupportRange, String mediaType) {
        // For example, id "" with name "clip.mp4" stores the key "clip.mp4", so two such entries
        // with the same name would share one row.
        this.id = id.isEmpty() ? name : id;
        this.source_url = source_url;
        this.path = file.getAbsolutePath();
        this.name = name;
        this.isChecked = isChecked;
        this.isSupportRange = isSupportRange;
        this.mediaType = mediaType;
    }
}
