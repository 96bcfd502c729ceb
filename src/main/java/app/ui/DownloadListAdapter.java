/*
 * Renders the downloads list. Each row shows a Glide thumbnail of the resolved local file, the
 * name without its last extension, and a short human-readable size. Binding attaches delete, more
 * and row listeners that each carry this adapter and the row index. Those listeners cast listener
 * to DownloadItemListener and read the fragment's entries, so that list and downloads must stay in
 * the same order.
 */
package app.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.bumptech.glide.Glide;
import downloads.DownloadPathResolver;

import java.util.ArrayList;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder> {

    /**
     * Used both for the Glide request and for size formatting.
     */
    public Context context;
    public DownloadActionListener listener;
    public ArrayList<DownloadEntry> downloads;

    public DownloadListAdapter(Context context, DownloadActionListener listener, ArrayList<DownloadEntry> downloads) {
        this.context = context;
        this.listener = listener;
        this.downloads = downloads;
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vd1_downloaded_videolist_item, viewGroup, false);

        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder downloadViewHolder, int i) {
        // DownloadPathResolver turns the entry name into a full file path, and Glide loads that
        // file into the thumb view; a recycled row's earlier request is replaced.
        Glide.with(context).load(DownloadPathResolver.getInstance().resolve(downloads.get(i).name).getAbsolutePath()).into(downloadViewHolder.thumbView);
        // Drops the last extension, so "my.clip.mp4" shows as "my.clip". A name without a "."
        // shows whole.
        String name = downloads.get(i).name;
        // A leading dot, as in ".mp4", gives index 0 and therefore an empty title.
        downloadViewHolder.nameView.setText(name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf(".")));
        downloadViewHolder.nameView.setSelected(true);
        // totalLength in bytes is turned into short text with a unit, rounded for display.
        downloadViewHolder.sizeView.setText(Formatter.formatShortFileSize(context, downloads.get(i).totalLength));
        downloadViewHolder.deleteView.setOnClickListener(new DownloadDeleteClickListener(this, i));
        // The more listener also takes the holder, because its popup anchors on this row's more
        // icon.
        downloadViewHolder.moreView.setOnClickListener(new DownloadMoreClickListener(this, i, downloadViewHolder));
        downloadViewHolder.itemView.setOnClickListener(new DownloadCompletedClickListener(this, i));
    }


    /**
     * Empty marker; the click listeners cast it to DownloadItemListener.
     */
    public interface DownloadActionListener {


    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView, deleteView, moreView;
        public TextView nameView, sizeView;

        public DownloadViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
            deleteView = (ImageView) view.findViewById(R.id.iv_video_delete);
            moreView = (ImageView) view.findViewById(R.id.iv_video_more);
            nameView = (TextView) view.findViewById(R.id.tv_video_name);
            sizeView = (TextView) view.findViewById(R.id.tv_video_size);
        }
    }
}
