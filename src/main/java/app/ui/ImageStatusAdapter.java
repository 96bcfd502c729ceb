/*
 * Lists image status files. Each row loads a Glide thumbnail from the source path, shows the name
 * and size text, and shows either a download button or a downloaded badge, depending on whether a
 * file exists at savedPath. The download button starts DownloadStarter through the share listener,
 * which then refreshes the adapter so the next bind re-checks savedPath. The badge only shows a
 * toast.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import models.DownloadInfo;

import java.io.File;
import java.util.ArrayList;

public class ImageStatusAdapter extends RecyclerView.Adapter<ImageStatusAdapter.ImageStatusViewHolder> {

    public Context context;
    /**
     * Cast to ImageStatusScreen by the download listener to reach the fragment.
     */
    public ImageStatusActionListener listener;
    public ArrayList<DownloadInfo> files;

    public ImageStatusAdapter(Context context, ImageStatusActionListener listener, ArrayList<DownloadInfo> files) {
        this.context = context;
        this.listener = listener;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public ImageStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vd1_imagestatus_list_item, viewGroup, false);

        return new ImageStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageStatusViewHolder ImageStatusViewHolder, int i) {

        RequestManager requestManager = Glide.with(context);
        // filePath must not be null. The File constructor throws NullPointerException on a null
        // path.
        File file=new File(files.get(i).filePath);

        // Glide loads asynchronously into the holder's view; a recycled row's earlier request on
        // that view is replaced.
        requestManager.asDrawable().load(file).into(ImageStatusViewHolder.thumbView);

        ImageStatusViewHolder.nameView.setText(files.get(i).fileName);
        // fileSize is shown as given, with no formatting in this adapter.
        ImageStatusViewHolder.sizeView.setText(files.get(i).fileSize);
        ImageStatusViewHolder.nameView.setSelected(true);

        // savedPath must be non-null for the same reason as filePath. exists() is checked on every
        // bind, so a refresh after a download switches the row to the badge.
        File fileDown=new File(files.get(i).savedPath);

        // Both branches set both layouts, because recycled holders keep the visibility left by
        // their previous row.
        if (fileDown.exists()) {
           ImageStatusViewHolder.downloadLayout.setVisibility(View.GONE);
           ImageStatusViewHolder.downloadedLayout.setVisibility(View.VISIBLE);
        }else {
            ImageStatusViewHolder.downloadLayout.setVisibility(View.VISIBLE);
            ImageStatusViewHolder.downloadedLayout.setVisibility(View.GONE);
        }

        ImageStatusViewHolder.itemView.setOnClickListener(new ImageStatusItemClickListener(this, i));
        ImageStatusViewHolder.downloadLayout.setOnClickListener(new ImageStatusShareClickListener(this ,i));
        // The badge listener takes no position, since its toast is the same for every row.
        ImageStatusViewHolder.downloadedLayout.setOnClickListener(new ImageDownloadedToastListener(this));

    }

    /**
     * Empty marker, cast to ImageStatusScreen by the download listener.
     */
    public interface ImageStatusActionListener {

    }

    public class ImageStatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView nameView;
        public TextView sizeView;
        public LinearLayout downloadLayout;
        public LinearLayout downloadedLayout;

        public ImageStatusViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
            nameView = (TextView) view.findViewById(R.id.tv_video_name);
            sizeView = (TextView) view.findViewById(R.id.tv_video_size);
            downloadLayout = (LinearLayout) view.findViewById(R.id.ll_download);
            downloadedLayout = (LinearLayout) view.findViewById(R.id.ll_downloaded);

        }
    }
}
