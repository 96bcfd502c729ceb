/*
 * Plays one status video in a JZVideoPlayerStandard and offers save, share, single-package share
 * and delete actions beneath it. onCreate reads the "videoposition" extra as an index into the
 * static StatusStore lists. When "FromAllStatus" is true, it also takes the path and name from
 * extras. It then shows exactly one of three button rows: delete in that mode, otherwise
 * downloaded or download depending on whether SavedItemDatabase reports the item's waName. onClick
 * dispatches on the clicked view id, and saving copies the file and inserts a row into the
 * "imagelist" table.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.download.ui.StatusStore;
import app.listeners.CancelVideoDialogListener;
import app.listeners.DeleteVideoListener;
import app.videodownload.DownloadHelper;
import app.videodownload.SavedItemDatabase;

import utils.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * WrongConstant is suppressed because setVisibility below is called with the raw ints 0 (VISIBLE)
 * and 8 (GONE) instead of the View constants.
 */
@SuppressLint({"WrongConstant"})
public class VD1_VideoViewerActivity extends AppCompatActivity implements View.OnClickListener {
    public Button  downloadButton;
    public Button shareButton;
    public Button deleteButton;
    public Button whatsAppButton;
    // Id of the view most recently passed to onClick; stays 0 until the first click.
    public int clickedId;
    public JZVideoPlayerStandard videoPlayer;
    public String videoName;
    public String videoPath;
    // Index into StatusStore.statusItems or statusFiles, taken from the "videoposition" extra in
    // onCreate (0 when absent); the save action reuses it to find the file name.
    public int videoPosition;
    public Button downloadedButton;
    // Set by the save action to the file being copied; its name becomes the "waname" column of the
    // saved row.
    public File videoFile;
    // Created in onCreate; onCreate queries it and the save action writes through it, so it exists
    // before any click can reach onClick.
    public SavedItemDatabase dbHelper;
    public LinearLayout downloadLayout;
  public LinearLayout deleteLayout;
    public LinearLayout downloadedLayout;
    public MediaController mediaController;
    public SharedPreferences preferences;

    public VD1_VideoViewerActivity() {
        clickedId = 0;
        videoPosition = 0;
    }

    // Sends a view click through the same ad-gated path as the system back key.
    public void Back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back leaves only through the ad dialog's onComplete. When JZVideoPlayer.backPress()
        // returns true, the press is swallowed and the activity stays open.
        if (!JZVideoPlayer.backPress())
            AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher,this,new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            },"",AdManager2.innerClickCount);
    }

    @Override
    public void onClick(View v) {
        // The id checks below are separate ifs rather than else-ifs, but distinct ids mean at most
        // one branch runs per click.
        clickedId = v.getId();
        // The content URI is built on every click, including ones that do not share, from
        // videoPath as set in onCreate.
        Uri videoUri = NetworkUtils.getUriForFile(this, new File(videoPath));
        if (clickedId == R.id.btnDownload) {
            try {
                videoFile = new File(videoPath);
                String fileName;
                // In all-status mode the saved file is named after the status item's own path at
                // videoPosition.
                if (getIntent().getBooleanExtra("FromAllStatus", false)) {
                    fileName = new File(StatusStore.statusItems.get(videoPosition).path).getName();
                } else {
                    Objects.requireNonNull(StatusStore.statusFiles.get(videoPosition));
                    fileName = new File((String) null).getName();
                }
                // NetworkUtils picks the destination from the "wa_video" folder name and the saved
                // name derived from the source name.
                File outputFile = NetworkUtils.getOutputFile("wa_video", NetworkUtils.makeSavedName(fileName));

                // The input stream sits outside the try-with-resources, so it is closed by hand on
                // both the success path and the failure path below.
                InputStream inputStream = new FileInputStream(videoFile);
                try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                    // Copies in 1 KB chunks: a 2,500-byte file takes reads of 1024, 1024 and 452
                    // bytes, then -1 ends the loop.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // The try-with-resources close that follows this explicit close has no further
                    // effect on an already closed FileOutputStream.
                    outputStream.close();
                    inputStream.close();
                } catch (Throwable th) {
                    inputStream.close();
                    // A failed copy is not recorded or reported as saved.
                    throw th;
                }
                // The row pairs the source file name (waname) with the copy's name (savedname);
                // the database is closed right after the single insert.
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("waname", videoFile.getName());
                values.put("savedname", outputFile.getName());
                writableDatabase.insert("imagelist", null, values);
                writableDatabase.close();
                Context context = getApplicationContext();
                Toast.makeText(context, "Video Download", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Reached only after the copy succeeded: the rows switch to the downloaded state.
            findViewById(R.id.llDownload).setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            findViewById(R.id.llDownload1).setVisibility(View.VISIBLE);
        }

        if (clickedId == R.id.btnWhatsApp) {
            // Sharing is limited to the com.whatsapp package, with
            // FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the file URI.
            if (NetworkUtils.isAppInstalled(this, "com.whatsapp")) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("*/*");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra("android.intent.extra.STREAM", videoUri);
                startActivity(shareIntent);
            } else {
                Toast.makeText(this, "Whatsapp app is not installed", Toast.LENGTH_SHORT).show();
            }
        }
        // Delete only asks for confirmation here: Yes hands this activity to DeleteVideoListener
        // and No hands it to CancelVideoDialogListener.
        if (clickedId == R.id.btndelete) {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
            deleteDialog.setMessage("Are you sure you want delete this?");
            // Html.fromHtml colours the two button labels through inline font tags.
            deleteDialog.setPositiveButton(Html.fromHtml("<font color='#FFC50C'>Yes</font>"), new DeleteVideoListener(this));
            deleteDialog.setNegativeButton(Html.fromHtml("<font color='#FF2948'>No</font>"), new CancelVideoDialogListener(this));
            deleteDialog.show();
        }
        if (clickedId == R.id.btnShare) {
            Intent shareIntent2 = new Intent("android.intent.action.SEND");
            shareIntent2.setType("video/*");
            shareIntent2.putExtra("android.intent.extra.STREAM", videoUri);
            startActivity(Intent.createChooser(shareIntent2, "Share On"));
        }
        // The downloaded row's button only reports the saved state.
        if (clickedId == R.id.btnDownload1) {
            Toast.makeText(getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vd1_activity_view_status1);
        AdManager2.getInstance(this).showPromoHeader(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);
        dbHelper = new SavedItemDatabase(this.getApplicationContext());
        downloadLayout = (LinearLayout) findViewById(R.id.llDownload);
        deleteLayout = (LinearLayout) findViewById(R.id.lldelete);
        downloadedLayout = (LinearLayout) findViewById(R.id.llDownload1);
        downloadButton = (Button) findViewById(R.id.btnDownload);
        deleteButton = (Button) findViewById(R.id.btndelete);
        whatsAppButton = (Button) findViewById(R.id.btnWhatsApp);
        // Only three listeners are set here; the download and delete buttons get theirs after the
        // extras are read, so the early return in onCreate leaves those two without listeners.
        whatsAppButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
        downloadedButton = (Button) findViewById(R.id.btnDownload1);
        downloadedButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so the launching intent must carry extras.
        this.videoPosition = extras.getInt("videoposition", 0);
        mediaController = new MediaController(this);
        mediaController.setPadding(0, 0, 0, 120);

        // The path and name fields change only when the matching extra is present; otherwise they
        // stay null.
        if (getIntent().getBooleanExtra("FromAllStatus", false)) {
            if (getIntent().getStringExtra("videopath") != null) {
                videoPath = getIntent().getStringExtra("videopath");
            }
            if (getIntent().getStringExtra("videoname") != null) {
                videoName = getIntent().getStringExtra("videoname");
            }
        } else {
            try {
                if (StatusStore.statusFiles != null) {
                    Objects.requireNonNull(StatusStore.statusFiles.get(videoPosition));
                    videoPath = null;
                    Objects.requireNonNull(StatusStore.statusFiles.get(videoPosition));
                    videoName = null;
                } else {
                    // finish() does not return from onCreate, so the return after it does.
                    Toast.makeText(getApplicationContext(), "Video Not Available", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Playback starts as soon as the screen is created, from videoPath.
        videoPlayer.setUp(videoPath, 0, "");
        videoPlayer.startVideo();
        // The player's own title and back button are hidden, its bottom bar gets 50 px of right
        // padding and the video area is drawn on black.
        videoPlayer.titleTextView.setVisibility(View.GONE);
        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.bottomContainer.setPadding(0, 0, 50, 0);
        videoPlayer.textureViewContainer.setBackgroundColor(Color.parseColor("#000000"));
        // The player's orientations are reset every time a viewer opens: full screen goes back to
        // landscape and normal to portrait.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // waName stays null unless the screen came from the all-status list, and the downloaded
        // check below runs with that value.
        String waName = null;
        if (getIntent().getBooleanExtra("FromAllStatus", false)) {
            waName = StatusStore.statusItems.get(videoPosition).waName;
        } else {
            Objects.requireNonNull(StatusStore.statusFiles.get(videoPosition));
        }
        boolean isDownloaded = dbHelper.existsByWaName(waName);
        // Row choice: from the all-status list only delete shows; otherwise a known waName shows
        // the downloaded row and anything else shows download. The FromAllStatus test comes first,
        // so the database result has no effect in that mode.
        if (getIntent().getBooleanExtra("FromAllStatus", false)) {
            downloadLayout.setVisibility(8);
            downloadedLayout.setVisibility(8);
           deleteLayout.setVisibility(0);
        } else if (isDownloaded) {
            downloadLayout.setVisibility(8);
            deleteLayout.setVisibility(8);
            downloadedLayout.setVisibility(0);
        } else {
            deleteLayout.setVisibility(8);
            downloadedLayout.setVisibility(8);
            downloadLayout.setVisibility(0);
        }
        this.preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        preferences.edit();
        preferences.getString("admob_ads2", "").equals("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes at once, without the interstitial that onBackPressed
        // shows.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls JZVideoPlayer.releaseAllVideos() on every pause; onResume does not set the player
        // up again.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView v2 = (ImageView) findViewById(R.id.iv_night_mode_view);
        // The overlay is re-tinted on each resume from the static DownloadHelper.translucentColor,
        // so a change made on another screen shows on return.
        v2.setBackgroundColor(DownloadHelper.translucentColor);

        // Each resume asks AdManager2 to preload the interstitial at index 2 of its id list.
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[2],"");
    }
}
