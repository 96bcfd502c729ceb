/*
 * Opens a finished download from the downloads list. On a row tap it checks the status of the
 * fragment's entry at the stored position. Only when that status is completed does it ask the
 * shared AdManager2 instance for an interstitial, with the play action as its callback. Rows in
 * any other state ignore the tap.
 */
package app.ui;

import android.view.View;

import app.ads.AdManager2;
import app.download.ui.DownloadItemListener;
import app.download.ui.PlayLocalVideoAction;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

public class DownloadCompletedClickListener implements View.OnClickListener {

    public final int position;

    public final DownloadListAdapter adapter;

    public DownloadCompletedClickListener(DownloadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // This cast throws ClassCastException unless the adapter was built with a
        // DownloadItemListener.
        DownloadItemListener callback = (DownloadItemListener) adapter.listener;
        // only finished downloads can be opened
        if (callback.fragment.entries.get(position).status == DownloadEntry.DownloadStatus.completed) {
            // PlayLocalVideoAction runs as the callback of showInterstitial.
            AdManager2.getInstance(callback.fragment.getActivity()).showInterstitial(R.mipmap.ic_launcher, callback.fragment.getActivity(), new PlayLocalVideoAction(callback, position), "", AdManager2.mainClickCount);
        }

    }
}
