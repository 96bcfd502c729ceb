/*
 * Extends ImageStatusAdapter and, after the base bind, swaps in three click handlers per row. The
 * row goes through AdManager2's interstitial to PlayStatusAction. The save view starts a
 * DownloadStarter with the row's file path and name, and the saved view only shows a toast.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import app.ads.AdManager2;
import app.download.ui.PlayStatusAction;
import app.download.ui.StatusItemListener;
import download.DownloadStarter;
import models.DownloadInfo;

import java.util.ArrayList;

/**
 * Lists status videos in the image rows: the save action or the saved mark, chosen by whether
 * savedPath exists; a tap plays the video after the ad.
 */
public class StatusListAdapter extends ImageStatusAdapter {

    public StatusListAdapter(Context context, StatusClickListener listener, ArrayList<DownloadInfo> files) {
        super(context, listener, files);
    }

    @Override
    public void onBindViewHolder(ImageStatusViewHolder holder, final int i) {
        // The base bind runs first so that its views exist; each setOnClickListener below then
        // replaces any listener it set.
        super.onBindViewHolder(holder, i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context is cast to Activity, so the adapter must be built with an Activity
                // context.
                AdManager2.getInstance((Activity) context).showInterstitial(R.mipmap.ic_launcher, context, new PlayStatusAction((StatusItemListener) listener, i), "", AdManager2.mainClickCount);
            }
        });
        holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DownloadStarter().start(context, files.get(i).filePath, files.get(i).fileName);
                // Rebinding every row after starting the download lets each row choose again
                // between the save and saved views.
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
    public interface StatusClickListener extends ImageStatusActionListener {
    }
}
