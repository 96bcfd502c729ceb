/*
 * Listener object given to the history adapter; it only stores the activity, which the adapter's
 * listeners reach through the public field.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import app.ui.HistoryListAdapter;

/**
 * The history list's row actions: holds the screen that the tap, delete and add-bookmark listeners
 * act on.
 */
public class HistoryListActions implements HistoryListAdapter.HistoryActionListener {
    public final VD1_HistoryListActivity activity;

    public HistoryListActions(VD1_HistoryListActivity activity) {
        this.activity = activity;
    }
}
