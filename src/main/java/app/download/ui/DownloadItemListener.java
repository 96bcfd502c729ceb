/*
 * Holds the owning DownloadListFragment, through which the menu, play and delete listeners reach
 * its list, adapter and views.
 */
package app.download.ui;

import app.ui.DownloadListAdapter;

public class DownloadItemListener implements DownloadListAdapter.DownloadActionListener {
    public final DownloadListFragment fragment;

    public DownloadItemListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }
}
