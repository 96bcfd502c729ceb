package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.bumptech.glide.Glide;

import app.ads.AdManager2;
import app.download.ui.PlayStatusAction;
import app.download.ui.StatusItemListener;
import app.text.StringUtils;
import download.DownloadStarter;
import models.DownloadInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists status videos. Like the image rows, each shows the save action or the saved mark, chosen
 * by whether savedPath exists; a tap plays the video after the ad.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.StatusViewHolder> {

    public Context context;
    public StatusClickListener listener;
    public ArrayList<DownloadInfo> files;

    public StatusListAdapter(Context context, StatusClickListener listener, ArrayList<DownloadInfo> files) {
        this.context = context;
        this.listener = listener;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StatusViewHolder(StringUtils.inflate(viewGroup, R.layout.vd1_videostatus_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, final int i) {
        final DownloadInfo info = files.get(i);
        Glide.with(context).load(new File(info.filePath)).into(holder.thumbView);
        holder.nameView.setText(info.fileName);
        holder.sizeView.setText(info.fileSize);
        boolean saved = new File(info.savedPath).exists();
        holder.downloadLayout.setVisibility(saved ? View.GONE : View.VISIBLE);
        holder.downloadedLayout.setVisibility(saved ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager2.getInstance((Activity) context).showInterstitial(R.mipmap.ic_launcher, context, new PlayStatusAction((StatusItemListener) listener, i), "", AdManager2.mainClickCount);
            }
        });
        holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DownloadStarter().start(context, info.filePath, info.fileName);
                notifyDataSetChanged();
            }
        });
        holder.downloadedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Video Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A marker type. The row tap casts it to StatusItemListener.
     */
    public interface StatusClickListener {
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView nameView;
        public TextView sizeView;
        public LinearLayout downloadLayout;
        public LinearLayout downloadedLayout;

        public StatusViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.iv_video_thumb);
            nameView = view.findViewById(R.id.tv_video_name);
            sizeView = view.findViewById(R.id.tv_video_size);
            downloadLayout = view.findViewById(R.id.ll_download);
            downloadedLayout = view.findViewById(R.id.ll_downloaded);
        }
    }
}
