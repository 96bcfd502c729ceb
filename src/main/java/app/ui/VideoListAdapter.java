/*
 * Shows local videos. Each row loads a Glide thumbnail from the entry's path and fills in the
 * name, duration and size text. Binding then attaches a row click listener and a more-menu
 * listener, each carrying this adapter and the row index. The more listener casts listener to
 * VideosActivityCallback to reach the activity, so the adapter must be built with that type.
 * Unlike the other adapters, the constructor takes the list before the listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import models.VideoEntry;
import com.bumptech.glide.Glide;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    public Context context;
    public ArrayList<VideoEntry> videos;

    public VideoActionListener listener;

    public VideoListAdapter(final Context context, ArrayList<VideoEntry> videos,VideoActionListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vd1_videolist_item, viewGroup, false);
        return new VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
         Glide.with(context).load(videos.get(i).path)
                .into(videoViewHolder.thumbView);
        videoViewHolder.nameView.setText(videos.get(i).name);
        videoViewHolder.nameView.setSelected(true);
        videoViewHolder.durationView.setText(videos.get(i).duration);
        // Concatenating with "" turns any size value into a String, so a number shows as its plain
        // value with no unit, rather than being taken as a resource id.
        videoViewHolder.sizeView.setText("" + videos.get(i).size);

        // Rebuilt on each bind, like the more listener, so the index stays current for recycled
        // holders.
        videoViewHolder.itemView.setOnClickListener(new VideoItemClickListener(this ,i));

        videoViewHolder.moreView.setOnClickListener(new VideoMoreClickListener(this ,i,videoViewHolder));


    }


     /**
      * Empty marker; VideoMoreClickListener casts it to VideosActivityCallback.
      */
     public interface VideoActionListener {

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public TextView nameView;
        public TextView durationView;
        public TextView sizeView;
        public ImageView moreView;

        public VideoViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
            nameView = (TextView) view.findViewById(R.id.tv_video_name);
            durationView = (TextView) view.findViewById(R.id.tv_video_duration);
            sizeView = (TextView) view.findViewById(R.id.tv_video_size);
            moreView = (ImageView) view.findViewById(R.id.iv_video_more);
        }
    }
}
