/*
 * Lists the device's videos from MediaStore, newest first, in a vertical RecyclerView. onCreate
 * walks the cursor and keeps only rows whose file still exists on disk. Each kept row becomes a
 * VideoEntry holding its name without the extension, the added date, a formatted duration, the
 * resolution, the size and the path. An empty result shows the no-data layout in place of the
 * list. Item actions reach this screen through a VideosActivityCallback, and openVideoAfterAd
 * shows an interstitial whose completion runs StartVideosActivityTask with the given intent.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import models.VideoEntry;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.listeners.StartVideosActivityTask;
import app.listeners.VideosActivityCallback;
import app.videodownload.DownloadHelper;
import app.ui.VideoListAdapter;

import utils.NetworkUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class VD1_Videos_act extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public VideoListAdapter videoAdapter;
    public RecyclerView videosRecycler;
    public ArrayList<VideoEntry> videoList;
    public LinearLayout noDataLayout;

    public VD1_Videos_act() {
    }

    /**
     * Static entry for opening a video behind an interstitial; it counts against mainClickCount,
     * while back presses use innerClickCount.
     */
    public static void openVideoAfterAd(VD1_Videos_act activity, Intent videoIntent) {
        // A null activity fails here with a NullPointerException before any ad call.
        Objects.requireNonNull(activity);
        AdManager2.getInstance(activity).showInterstitial(R.mipmap.ic_launcher,activity
                , new StartVideosActivityTask(activity, videoIntent), "",AdManager2.mainClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vd1_activity_videolist);
     AdManager2.getInstance(this).showBannerAd((ViewGroup)this.findViewById(R.id.native_container),
                "e9e9e9","2",AdManager2.admobNativeIds[2],"");
        AdManager2.getInstance(this).showPromoHeader(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);
        noDataLayout = (LinearLayout) findViewById(R.id.fl_no_data);
        videosRecycler = (RecyclerView) findViewById(R.id.rv_videos);
        videosRecycler.setHasFixedSize(true);
        // The list is vertical, and the layout is not reversed.
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videosRecycler.setLayoutManager(recyclerLayoutManager);
        videoList = new ArrayList();

        // All columns are requested (null projection) with no filter, sorted by date_added
        // descending.
        Cursor videoCursor = this.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");

        // An empty result makes moveToFirst false, so the loop is skipped and the no-data layout
        // shows.
        if (videoCursor.moveToFirst()) {
            do {
                String filePath = videoCursor.getString(videoCursor.getColumnIndexOrThrow("_data"));

                // Rows whose _data path no longer exists on disk are dropped, so stale index
                // entries never reach the list.
                if (new File(filePath).exists()) {


// Create VideoEntry object and set values
                    VideoEntry videoItem = new VideoEntry();
                    videoItem.id = Long.parseLong(videoCursor.getString(videoCursor.getColumnIndexOrThrow("_id")));
                    videoCursor.getString(videoCursor.getColumnIndexOrThrow("_display_name"));
                    filePath = videoCursor.getString(videoCursor.getColumnIndexOrThrow("_data"));

                    File videoFile = new File(filePath);
                    String videoName = videoFile.getName();
                    videoItem.fileName = videoName;
                    // This strips the extension: "clip.mp4" becomes "clip". A name with no dot
                    // is kept whole.
                    videoName = videoName.lastIndexOf(".") < 0 ? videoName : videoName.substring(0, videoName.lastIndexOf("."));
                    videoItem.name = videoName;
                    // date_added is in seconds, so it is scaled to milliseconds for Calendar; in
                    // SimpleDateFormat the pattern yyy prints the full year.
                    long dateMs = Long.parseLong(videoCursor.getString(videoCursor.getColumnIndexOrThrow("date_added"))) * 1000L;
                    SimpleDateFormat givenDateFormat = new SimpleDateFormat("dd/MM/yyy", Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateMs);
                    String date = givenDateFormat.format(calendar.getTime()).toString();
                    videoItem.date = date;
                    String duration = videoCursor.getString(videoCursor.getColumnIndex("duration"));
                    // Rows without a duration get an empty string instead of a formatted time.
                    if (duration == null) {
                        duration = "";
                    } else {
                        // Format the duration column as seconds, m:ss or h:mm:ss
                        long seconds = (long) Math.floor(Long.parseLong(duration.trim()) / 1000);
                        if (seconds <= 59) {
                            duration = NetworkUtils.twoDigits((int) seconds) + "s";
                        } else {
                            long minutes = (long) Math.floor(seconds / 60);
                            if (minutes <= 59) {
                                duration = NetworkUtils.twoDigits((int) minutes) + ":" + NetworkUtils.twoDigits((int) (seconds % 60L));
                            } else {
                                long hours = (long) Math.floor(minutes / 60);
                                duration = NetworkUtils.twoDigits((int) hours) + ":" + NetworkUtils.twoDigits((int) (minutes % 60L)) + ":" + NetworkUtils.twoDigits((int) (seconds % 60L));
                            }
                        }
                    }
                    videoItem.duration = duration;
                    videoItem.resolution = videoCursor.getString(videoCursor.getColumnIndexOrThrow("resolution"));
                    try {
                        long size = Long.parseLong("" + videoCursor.getString(videoCursor.getColumnIndexOrThrow("_size")));
                    } catch (Exception ignored) {
                    }
                    // The displayed size is NetworkUtils.formatSize applied to the _size byte
                    // count.
                    videoItem.size = NetworkUtils.formatSize(videoCursor.getLong(videoCursor.getColumnIndexOrThrow("_size")));
                    videoItem.path = videoCursor.getString(videoCursor.getColumnIndexOrThrow("_data"));
                    videoCursor.getString(videoCursor.getColumnIndexOrThrow("mime_type"));

                    // Entries keep the cursor's order, so the list stays newest first.
                    videoList.add(videoItem);
                }
            } while (videoCursor.moveToNext());

        }

        // The cursor is closed once every row has been read, before the adapter is built from
        // videoList.
        videoCursor.close();
        // 8 is GONE and 0 is VISIBLE, so exactly one of the list and the no-data layout shows.
        if (videoList.size() <= 0) {
            noDataLayout.setVisibility(0);
            videosRecycler.setVisibility(8);
        } else {
            noDataLayout.setVisibility(8);
            videosRecycler.setVisibility(0);
        }

        // The adapter is set even for an empty list; VideosActivityCallback receives this
        // activity.
        videoAdapter = new VideoListAdapter(this, videoList, new VideosActivityCallback(this));
        videosRecycler.setAdapter(videoAdapter);

    }

    @Override
    public void onBackPressed() {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher,this,new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        },"",AdManager2.innerClickCount);


    }

    /**
     * Not an interface override; only the iv_back id is handled, through the same ad-gated back.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ImageView v1 = (ImageView) findViewById(R.id.iv_night_mode_view);
        v1.setBackgroundColor(DownloadHelper.translucentColor);


        // Two interstitials, at indexes 1 and 2, are preloaded on every resume.
        AdManager2.getInstance(this).preloadInterstitials(this,AdManager2.admobInterstitialIds[1],"");
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[2],"");
    }
}
