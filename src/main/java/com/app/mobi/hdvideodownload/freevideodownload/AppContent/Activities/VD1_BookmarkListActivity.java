/*
 * Shows every saved video-site bookmark in a one-column list, or a placeholder layout when there
 * are none. onCreate shows the banner and promo header, registers a receiver, attaches the adapter
 * to the shared bookmarks list and loads it. After that, each "BOOKMARKS_UPDATE" broadcast reloads
 * the list from the database. The back icon and system back both go through an interstitial, and
 * the activity finishes only when that ad's callback completes.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.VideoSiteEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.ui.BookmarkListAdapter;

import app.ads.ActionCallback;
import app.ads.AdManager2;

import app.videodownload.DownloadHelper;

import database.DatabaseHelper;

public class VD1_BookmarkListActivity extends AppCompatActivity {

    public BookmarkListAdapter adapter;
    public RecyclerView bookmarkRecycler;
    public LinearLayout emptyView;
    /**
     * This same list instance is handed to the adapter and also assigned to adapter.videos, so
     * clearing and refilling it changes what the adapter shows without building a new adapter.
     */
    public ArrayList<VideoSiteEntry> bookmarks = new ArrayList<>();
    public DatabaseHelper dataSource;

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only "BOOKMARKS_UPDATE", the one action the filter registers, triggers a reload.
            switch (action) {
                case "BOOKMARKS_UPDATE":
                    reloadBookmarks();
                    break;
            }
        }
    };

    /**
     * Reads dataSource and writes to adapter, emptyView and bookmarkRecycler, so it must not run
     * before onCreate has set all four.
     */
    public void reloadBookmarks(){
        bookmarks.clear();
        List<VideoSiteEntry> entries;
        try {
            entries = DBController.getInstance(dataSource.context).getVideoSiteDao().queryForAll();
        } catch (SQLException e) {
            e.getMessage();
            // A failed query counts as zero bookmarks, so the placeholder is shown rather than an
            // error.
            entries = new ArrayList<>();
        }
        bookmarks.addAll(entries);
        adapter.videos = bookmarks;
        adapter.notifyDataSetChanged();

        if (bookmarks != null && bookmarks.size() > 0) {
            emptyView.setVisibility(View.GONE);
            bookmarkRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            bookmarkRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd1_activity_bookmark_list);
        AdManager2.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "1", AdManager2.admobNativeIds[1], "");
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);
        // This must be created before reloadBookmarks runs, because that method takes its context
        // from here.
        dataSource = new DatabaseHelper(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("BOOKMARKS_UPDATE");
        // Registered here and unregistered in onDestroy, so broadcasts reload the list for the
        // whole life of the activity, not only while it is in front.
        registerReceiver(updateReceiver, filter);

        emptyView = findViewById(R.id.fl_no_data);
        bookmarkRecycler = findViewById(R.id.recyclerView);
        bookmarkRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new BookmarkListAdapter(this, new BookmarkListActions(this), bookmarks);
        bookmarkRecycler.setAdapter(adapter);

        // The adapter is already attached at this point, so notifyDataSetChanged reaches the
        // RecyclerView.
        reloadBookmarks();
    }

    @Override
    public void onBackPressed() {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, VD1_BookmarkListActivity.this, new ActionCallback() {
            @Override
            public void onComplete() {
                finish();

            }
        },"",AdManager2.innerClickCount);
    }

    /**
     * Only the back icon is handled, and it goes through onBackPressed so both ways out share the
     * same ad path.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView viewNightMode = findViewById(R.id.iv_night_mode_view);
        // Reapplied on every resume so the overlay matches DownloadHelper.translucentColor even if
        // that value changed while another screen was in front.
        viewNightMode.setBackgroundColor(DownloadHelper.translucentColor);
        // preload interstitials
        AdManager2.getInstance(this).preloadInterstitials(VD1_BookmarkListActivity.this, AdManager2.admobInterstitialIds[1], "");
        AdManager2.getInstance(VD1_BookmarkListActivity.this).preloadInterstitials(VD1_BookmarkListActivity.this, AdManager2.admobInterstitialIds[2], "");
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
