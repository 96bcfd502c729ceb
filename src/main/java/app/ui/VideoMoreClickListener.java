/*
 * Shows the options menu for one local video. The tap casts the adapter's listener to
 * VideosActivityCallback to get its activity. It then inflates more_menu into a PopupMenu anchored
 * on the row's more icon. The chosen item goes to VideoMenuListener along with that activity and
 * the stored position.
 */
package app.ui;

import android.view.View;
import android.widget.PopupMenu;

import app.listeners.VideoMenuListener;
import app.listeners.VideosActivityCallback;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Videos_act;
import com.app.mobi.hdvideodownload.freevideodownload.R;

public class VideoMoreClickListener implements View.OnClickListener {

    public final int position;
    /**
     * Kept only for its moreView, which anchors the popup.
     */
    public final VideoListAdapter.VideoViewHolder holder;

    public final VideoListAdapter adapter;

    public VideoMoreClickListener(VideoListAdapter adapter, int i, VideoListAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = videoViewHolder;
    }


    @Override
    public void onClick(View view) {

        // This cast throws ClassCastException unless the adapter was built with a
        // VideosActivityCallback.
        VD1_Videos_act activity = ((VideosActivityCallback) adapter.listener).activity;
        PopupMenu menu = new PopupMenu(activity, holder.moreView);
        menu.getMenuInflater().inflate(R.menu.more_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new VideoMenuListener(activity, position));
        menu.show();

    }
}
