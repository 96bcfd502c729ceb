/*
 * Implements the marker StatusClickListener, so StatusListAdapter's row tap can cast its listener
 * here and reach the fragment through the public field.
 */
package app.download.ui;

import app.ui.StatusListAdapter;

/**
 * Gives the video status rows access to the fragment and holds no other state.
 */
public class StatusItemListener implements StatusListAdapter.StatusClickListener {
    public final StatusListFragment fragment;

    public StatusItemListener(StatusListFragment fragment) {
        this.fragment = fragment;
    }
}
