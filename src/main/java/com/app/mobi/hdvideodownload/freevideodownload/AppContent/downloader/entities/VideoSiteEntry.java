/*
 * An ORMLite row for a bookmarked site, looked up by url through DatabaseHelper.exists.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A bookmarked site: its title and address.
 */
@DatabaseTable
public class VideoSiteEntry {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String url;

    public VideoSiteEntry() {
    }

    public VideoSiteEntry(String name, String url) {
        // A random UUID key means saving the same name and url twice gives two rows, so duplicate
        // checks go by url instead.
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.url = url;
    }
}
