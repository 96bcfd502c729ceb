/*
 * Shows the options menu for one download. The tap inflates more_option into a PopupMenu anchored
 * to the row's more icon. The picked item goes to ItemMenuListener with the stored position.
 */
package app.ui;

import android.view.View;
import android.widget.PopupMenu;

import app.download.ui.DownloadItemListener;
import app.download.ui.ItemMenuListener;
import com.app.mobi.hdvideodownload.freevideodownload.R;

public class DownloadMoreClickListener implements View.OnClickListener {

    public final int position;
    /**
     * Kept only for its moreView, which serves as the popup's anchor.
     */
    public final DownloadListAdapter.DownloadViewHolder holder;

    public final DownloadListAdapter adapter;

    public DownloadMoreClickListener(DownloadListAdapter adapter, int i, DownloadListAdapter.DownloadViewHolder downloadViewHolder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = downloadViewHolder;
    }

    @Override
    public void onClick(View view) {

        DownloadItemListener callback = (DownloadItemListener) adapter.listener;
        // The popup takes the fragment's activity as its context, so the fragment must be attached
        // at tap time.
        PopupMenu menu = new PopupMenu(callback.fragment.getActivity(), holder.moreView);
        menu.getMenuInflater().inflate(R.menu.more_option, menu.getMenu());
        menu.setOnMenuItemClickListener(new ItemMenuListener(callback, position));
        menu.show();

    }
}
