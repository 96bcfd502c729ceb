/*
 * Opens VD1_VideoLocalPlayAct2 once the action callback completes, passing under the "URL" extra
 * the absolute file path resolved from the name of the entry at the stored position.
 */
package app.download.ui;

import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoLocalPlayAct2;

import app.ads.ActionCallback;
import downloads.DownloadPathResolver;

public class PlayLocalVideoAction implements ActionCallback {
    public final DownloadItemListener listener;
    public final int position;

    public PlayLocalVideoAction(final DownloadItemListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onComplete() {
        final Intent intent = new Intent(this.listener.fragment.getActivity(), VD1_VideoLocalPlayAct2.class);
        // The position is read when onComplete runs, so it must still index the same entry in the
        // list.
        intent.putExtra("URL", DownloadPathResolver.getInstance().resolve(this.listener.fragment.entries.get(this.position).name).getAbsolutePath());
        // The fragment must still be attached to its activity here, since Fragment.startActivity
        // throws otherwise.
        this.listener.fragment.startActivity(intent);
    }
}
