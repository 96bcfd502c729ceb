/*
 * Lists saved search-history entries from the database in one column, and shows a placeholder
 * layout when there are none. The list loads once in onCreate, after the adapter is attached.
 * Nothing else here reloads it, so it reflects the database as it was at creation. Back shows an
 * interstitial before the activity finishes, and each resume reapplies the overlay colour and
 * preloads ads.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.HistoryListAdapter;

import app.ads.ActionCallback;
import app.ads.AdManager2;

import app.videodownload.DownloadHelper;

import database.DatabaseHelper;

public class VD1_HistoryListActivity extends AppCompatActivity {

    public HistoryListAdapter adapter;
    public RecyclerView historyRecycler;
    public LinearLayout emptyView;
    /**
     * This same instance is given to the adapter, so refilling it in place updates what the
     * adapter shows.
     */
    public ArrayList<SearchHistoryEntry> historyEntries = new ArrayList<>();
    public DatabaseHelper dataSource;

    /**
     * Rebuilds the shared list from DBController, refreshes the adapter, then picks whether the
     * list or the placeholder is visible. It needs adapter, emptyView and historyRecycler to be
     * set already.
     */
    public void reloadHistory(){
        historyEntries.clear();
        historyEntries.addAll(DBController.getInstance(this).querySearchHistoryAll());

        adapter.histories = historyEntries;
        adapter.notifyDataSetChanged();

        // An empty result hides the list and shows the placeholder, and a non-empty result does
        // the reverse.
        if (historyEntries != null && historyEntries.size() > 0) {
            emptyView.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd1_activity_history_list);
        AdManager2.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "1", AdManager2.admobNativeIds[1], "");
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);
        dataSource = new DatabaseHelper(this);

        emptyView = findViewById(R.id.fl_no_data);
        historyRecycler = findViewById(R.id.recyclerView);
        historyRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new HistoryListAdapter(this, new HistoryListActions(this), historyEntries);
        historyRecycler.setAdapter(adapter);

        // The adapter is attached before this first load, so the refresh reaches the RecyclerView.
        reloadHistory();
    }

    @Override
    public void onBackPressed() {
        // finish runs only inside onComplete, so the screen stays open until the ad flow reports
        // completion.
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, VD1_HistoryListActivity.this, new ActionCallback() {
            @Override
            public void onComplete() {
                finish();

            }
        },"",AdManager2.innerClickCount);
    }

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
        viewNightMode.setBackgroundColor(DownloadHelper.translucentColor);
        // preload interstitials
        AdManager2.getInstance(this).preloadInterstitials(VD1_HistoryListActivity.this, AdManager2.admobInterstitialIds[1], "");
        AdManager2.getInstance(VD1_HistoryListActivity.this).preloadInterstitials(VD1_HistoryListActivity.this, AdManager2.admobInterstitialIds[2], "");

    }
}
