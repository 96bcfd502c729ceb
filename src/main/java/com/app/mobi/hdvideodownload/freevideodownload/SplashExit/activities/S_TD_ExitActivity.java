/*
 * Shows a full-screen exit screen with a grid of other apps built from a saved JSON list, and a
 * rating dialog opened by the exit button. The connectivity receiver registered in onResume calls
 * showExitDialog, which both builds the dialog and refills the grid; the refresh button does the
 * same when online. Back presses are ignored.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.Receiver.S_TD_NetworkChangeReceiver;

import listeners.CloseClickListener;
import listeners.ExitClickListener;
import listeners.RateNowClickListener;

import adapters.MoreAppAdapter;

import app.ads.AdManager2;
import ads.MoreAppItem;

import utils.NetworkUtils;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S_TD_ExitActivity extends AppCompatActivity implements View.OnClickListener {
    public MoreAppAdapter adapter;
    public Dialog dialog;
    public S_TD_NetworkChangeReceiver networkReceiver;
    public LinearLayout noInternetLayout;
    public RecyclerView recyclerView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                // dialog is assigned only in showExitDialog, so that method must have run first,
                // normally through the receiver.
                dialog.show();
                return;
            case R.id.iv_refresh:
                // Offline, only a toast appears and the case falls through to the empty default.
                if (NetworkUtils.isOnline(this)) {
                    showExitDialog();
                    return;
                } else
                    Toast.makeText(this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            default:
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.s_td_activity_exit);
        ((TextView) findViewById(R.id.tv_title)).setSelected(true);
        noInternetLayout = findViewById(R.id.no_internet);
        recyclerView = findViewById(R.id.rvApplist);
        recyclerView.setHasFixedSize(true);
        // Three columns, vertical orientation (1), not reversed; the adapter is attached later by
        // showExitDialog.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new S_TD_NetworkChangeReceiver(this);
        // CONNECTIVITY_CHANGE is a sticky broadcast, so registering normally fires onReceive at
        // once and fills the screen.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    public void showExitDialog() {
        // Each call makes a new Dialog, replacing any earlier one; the exit button shows the
        // latest.
        dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(1);
        dialog.setContentView((int) R.layout.s_td_dialog_rate);
        dialog.setCancelable(true);
        ImageView imageView = dialog.findViewById(R.id.iv_gif);
        Glide.with(this).load(R.raw.s_rating).into(imageView);
        dialog.findViewById(R.id.iv_rate_exit).setOnClickListener(new ExitClickListener(this));


        dialog.findViewById(R.id.iv_rate_ratenow).setOnClickListener(new RateNowClickListener(this));


        dialog.findViewById(R.id.iv_rate_close).setOnClickListener(new CloseClickListener(this));

    AdManager2 adManager = AdManager2.getInstance(this);
    ArrayList arrayList = new ArrayList();
    // Reads through the shared AdManager2.currentActivity, which must already be set. The empty
    // default makes JSONArray throw, leaving the list empty.
    SharedPreferences sharedPreferences = AdManager2.currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
    String string = sharedPreferences.getString("MORE_APP_EXIT", "");
    try {
        JSONArray jsonArray = new JSONArray(string);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Entries for this app's own package are skipped.
            if (!jsonObject.getString("app_packageName").equals(AdManager2.currentActivity.getPackageName())) {
                // Rating and size are random on every call. With r = 0 the rating is "4.3" and the
                // size is floor(43.0000019)/10, giving "4.3 MB". With r near 1 the results are
                // "5.0" and "12.0 MB".
                arrayList.add(new MoreAppItem(jsonObject.getString("app_id"), jsonObject.getString("app_name"), jsonObject.getString("app_packageName"), jsonObject.getString("app_logo"), jsonObject.getString("app_status"), ("" + ((Math.random() * 1.0d * 0.7899999618530273d) + 4.300000190734863d)).substring(0, 3), ("" + Math.floor(10 * ((Math.random() * 1.0d * 7.789999961853027d) + 4.300000190734863d)) / 10) + " MB", adManager.isPackageInstalled(AdManager2.currentActivity, jsonObject.getString("app_packageName"))));
            }
        }
    } catch (JSONException e) {
        // A malformed array or entry stops the loop; items added before it are kept.
        e.printStackTrace();

    }
        // With no items the no-internet layout replaces the grid, whatever the actual cause.
        if(arrayList.size()>0){
        this.recyclerView.setVisibility(View.VISIBLE);
        this.noInternetLayout.setVisibility(View.GONE);
        MoreAppAdapter moreAppAdapter = new MoreAppAdapter(this, arrayList, R.layout.s_td_applist_items);
        this.adapter = moreAppAdapter;
        this.recyclerView.setAdapter(moreAppAdapter);
    }else{
        this.recyclerView.setVisibility(View.GONE);
        this.noInternetLayout.setVisibility(View.VISIBLE);
    }

}
}
