/*
 * On completion, opens VD1_VideoLocalPlayAct with the DownloadInfo at the stored position of the
 * status fragment's list under the "status_info" extra.
 */
package app.download.ui;

import android.content.Intent;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoLocalPlayAct;

import app.ads.ActionCallback;

public class PlayStatusAction implements ActionCallback {
    public final StatusItemListener listener;
    public final int position;

    @Override
    public void onComplete() {
        final Intent intent = new Intent(this.listener.fragment.getActivity(), VD1_VideoLocalPlayAct.class);
        // Passes the whole DownloadInfo object, so it must be Serializable or Parcelable for this
        // putExtra call to accept it.
        intent.putExtra("status_info", this.listener.fragment.statusFiles.get(this.position));
        this.listener.fragment.getActivity().startActivity(intent);
    }

    public PlayStatusAction(final StatusItemListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }
}
