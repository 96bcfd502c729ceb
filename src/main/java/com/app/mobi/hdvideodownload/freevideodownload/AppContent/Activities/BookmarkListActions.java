/*
 * Listener object given to the bookmark adapter; it only stores the activity, which the adapter's
 * listeners reach through the public field.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import app.ui.BookmarkListAdapter;

/**
 * The bookmark list's row actions: holds the screen that the tap, edit and delete listeners act on.
 */
public class BookmarkListActions implements BookmarkListAdapter.BookmarkActionListener {
    public final VD1_BookmarkListActivity activity;

    public BookmarkListActions(VD1_BookmarkListActivity activity) {
        this.activity = activity;
    }
}
