/*
 * Shows the downloads that are still in progress as a list, and lets the user pause, resume or
 * delete them one at a time or in a multi-select mode. Rows come from the downloads list through
 * the inner ProgressAdapter, and each row binds its entry's name, thumbnail, progress, speed and
 * status. A registered DownloadObserver redraws the list while the screen is in front, and a
 * DOWNLOAD_COMPLETE broadcast starts a RefreshDownloadsTask thread. Selection state is shared by
 * the entries' isChecked flags, the adapter's selectedCount and allSelected, and the Delete(n)
 * label, which the click handlers keep in step.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import com.bumptech.glide.Glide;
import app.listeners.PopupMenuClickListener;
import app.listeners.RefreshDownloadsTask;
import app.listeners.StartProgressActivityTask;
import observer.DownloadObserver;
import observer.ObserverRegistry;
import downloads.DownloadRepository;
import downloads.DownloadPathResolver;
import utils.NetworkUtils;
import app.videodownload.DownloadHelper;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.VD1_MyApplication;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.core.DownloadService;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class VD1_Progress_act extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backing list for every row: getCount, getItem and getView read it, and both delete paths
     * remove from it in place.
     */
    public ArrayList<DownloadEntry> downloads = new ArrayList<>();
    // Broadcast receiver to receive broadcasts from Download Service
    public BroadcastReceiver downloadReceiver;

    public ArrayList<DownloadEntry> pendingDownloads = new ArrayList<>();
    public ProgressAdapter adapter;
    public DownloadRepository downloadDb;

    public LinearLayout bottomLayout;
    public ListView listView;
    public LinearLayout noDataLayout;
    public ImageView deleteIcon;
    public TextView selectAllText;
    public TextView deleteText;
    public int selectedPosition;
    public DownloadEntry selectedEntry;

    // registered download observer: the rows show the entries that the engine changes
    public DownloadObserver observer= new DownloadObserver() {
        // Whatever entry changed, the whole list is redrawn; the call is posted to the UI thread,
        // where list views must be refreshed, and is skipped while adapter is still null.
        @Override
        public void onDataChanged(DownloadEntry entry) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    public VD1_Progress_act() {
        // Handler for messages
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                    default:
                }
            }
        };

        // Only the completion action is acted on: each matching broadcast starts a fresh
        // RefreshDownloadsTask on its own thread, off the UI thread.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getAction();
                if ("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                    new Thread(new RefreshDownloadsTask(VD1_Progress_act.this)).start();
                }
            }
        };
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, because onResume and onPause reach the observer registry through
        // downloadDb.context and would fail on a null repository.
        downloadDb = DownloadRepository.get(this);

        setContentView(R.layout.vd1_activity_progress);

        // get UI elements
        this.listView = (ListView) findViewById(R.id.listview);
        this.noDataLayout = (LinearLayout) findViewById(R.id.fl_no_data);
        TextView noDataText = (TextView) findViewById(R.id.tv_nodata);
        this.bottomLayout = (LinearLayout) findViewById(R.id.crd_bottom);
        this.selectAllText = (TextView) findViewById(R.id.tv_all_select);
        this.deleteText = (TextView) findViewById(R.id.tv_delete);
        this.deleteIcon = (ImageView) findViewById(R.id.iv_delete);

        IntentFilter downloadFilter = new IntentFilter("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE");
        downloadFilter.addAction("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE");
        // Registered here and unregistered in onDestroy, so completion broadcasts are heard for
        // the activity's whole life, even while it is paused.
        registerReceiver(this.downloadReceiver, downloadFilter);

        // The first load of the list runs on a background thread, the same task the completion
        // broadcast uses.
        new Thread(new RefreshDownloadsTask(this)).start();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the addObserver in onResume, so engine updates redraw rows only while the
        // screen is in front.
        ObserverRegistry.getInstance(this.downloadDb.context).deleteObserver(this.observer);
    }

    @Override
    public void onResume() {
        super.onResume();

        ObserverRegistry.getInstance(this.downloadDb.context).addObserver(this.observer);

        ImageView translucentView = findViewById(R.id.iv_night_mode_view);
        // The overlay view takes the shared translucent color from DownloadHelper each time the
        // screen resumes.
        translucentView.setBackgroundColor(DownloadHelper.translucentColor);

        // Interstitials at indexes 1 and 2 of the id table are preloaded on every resume, ready
        // for the back press and the downloaded-screen button.
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[1], "");
        AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[2], "");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.downloadReceiver);
    }

    @Override
    public void onBackPressed() {

        // The activity finishes only when the callback's onComplete runs, so leaving the screen
        // waits on the interstitial flow.
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager2.innerClickCount);
    }




    /**
     * Binds each DownloadEntry in downloads to a recycled row view and holds the multi-select
     * state that the activity's click handlers read and reset.
     */
    public class ProgressAdapter extends BaseAdapter {

        /**
         * Check boxes seen while selection mode was on. A copy-on-write set is used because the
         * delete handler removes from it while iterating it.
         */
        public CopyOnWriteArraySet<CheckBox> checkedBoxes = new CopyOnWriteArraySet<>();
        /**
         * Count of entries checked by row taps or by select-all; the Delete(n) label shows it and
         * tv_delete acts only when it is above zero.
         */
        public int selectedCount = 0;
        public boolean allSelected = false;
        /**
         * 0 hides every row's check box; any other value shows them and collects them into
         * checkedBoxes.
         */
        public int selectionMode = 0;
        /**
         * These three fields are overwritten on each bind, so they point at the views of the row
         * bound last.
         */
        public CheckBox checkBox;
        public ImageView pauseButton;
        public ImageView deleteButton;

        @Override
        public int getCount() {
            return downloads.size();
        }

        @Override
        public Object getItem(int position) {
            return downloads.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Records the position of the row bound last, not a row the user picked.
            selectedPosition = position;
            if (null == convertView) {
                convertView = LayoutInflater.from(VD1_Progress_act.this).inflate(
                        R.layout.vd1_progresslist_item, null);
            }

            checkBox =
                    (CheckBox) NetworkUtils.findView(convertView, R.id.cb_select);
            deleteButton =
                    (ImageView) NetworkUtils.findView(convertView, R.id.iv_delete);
            pauseButton =
                    (ImageView) NetworkUtils.findView(convertView, R.id.iv_pause);
            TextView nameText =
                    (TextView) NetworkUtils.findView(convertView, R.id.tv_video_name);
            ProgressBar progressBar =
                    (ProgressBar) NetworkUtils.findView(convertView, R.id.progressBar);
            TextView progressText =
                    (TextView) NetworkUtils.findView(convertView, R.id.tv_progress);
            TextView speedText =
                    (TextView) NetworkUtils.findView(convertView, R.id.tv_speed);
            ImageView thumbView =
                    (ImageView) NetworkUtils.findView(convertView, R.id.iv_video_thumb);


            // The entry is captured final so each listener set below acts on the entry this row
            // was bound to.
            final DownloadEntry item = downloads.get(position);
            File fileDefaultDownloadDir = DownloadPathResolver.getInstance().resolve(item.name);

            // The thumbnail is loaded by Glide from the file path resolved for the entry's name,
            // scaled to 100 by 100.
            Glide.with(VD1_Progress_act.this).load(fileDefaultDownloadDir.getAbsolutePath()).override(100, 100).into(thumbView);



            // The row's box may come from another row: its old listener goes before it shows this
            // entry's check.
            checkBox.setOnCheckedChangeListener(null);
            if (item.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Visibility follows the adapter-wide mode, so toggling selectionMode and refreshing
            // shows or hides every box.
            if(selectionMode == 0){
                checkBox.setVisibility(View.GONE);
            }
            else {
                if(!checkedBoxes.contains(checkBox))
                    checkedBoxes.add(checkBox);

                checkBox.setVisibility(View.VISIBLE);
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // The toggle follows the entry's flag, not the new checked state passed in, so
                    // the count moves by one per change.
                    if(item.isChecked){
                        item.isChecked = false;
                        selectedCount--;
                    }
                    else{
                        item.isChecked = true;
                        selectedCount++;
                    }
                    notifyDataSetChanged();
                    // With three entries checked the label reads Delete(3) in white; at zero it
                    // shows Delete(0) in the dimmer white04 color.
                    VD1_Progress_act.this.deleteText.setText(new StringBuilder().append("Delete(").append(selectedCount).append(")").toString());
                    if (selectedCount == 0) {
                        VD1_Progress_act.this.deleteText.setTextColor(VD1_Progress_act.this.getResources().getColor(R.color.white04));
                    } else {
                        VD1_Progress_act.this.deleteText.setTextColor(VD1_Progress_act.this.getResources().getColor(R.color.white));
                    }


                    // The bottom bar stays visible while any row exists and is hidden once the
                    // list is empty.
                    if (adapter.getCount() <= 0) {
                        bottomLayout.setVisibility(View.INVISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VD1_Progress_act.this);
                    // Asks for confirmation; NO only cancels the dialog, and DELETE removes just
                    // this row's entry.
                    builder.setTitle("Confirm Delete...").setMessage("Are you sure you want to Delete").setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            int size = downloads.size();
                            // The row's own entry goes, while the list still holds it: a refresh
                            // may have moved it since the row was bound. The download is cancelled
                            // once the service is bound.
                            if (size != 0 && downloads.contains(item)) {
                                if (VD1_MyApplication.downloadService != null)
                                    VD1_MyApplication.downloadService.cancelDownload(item);
                                downloads.remove(item);

                            }
                            ProgressAdapter.this.notifyDataSetChanged();
                            Toast.makeText(VD1_Progress_act.this, "Delete video Sucessfully", Toast.LENGTH_SHORT).show();
                            // An empty list swaps the list view for the no-data layout.
                            if (downloads.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    });
                    builder.create().show();

                }

            });


            // Paused and failed downloads put the pause button in its selected state; every other
            // status clears it.
            if (item.status == DownloadEntry.DownloadStatus.paused || item.status == DownloadEntry.DownloadStatus.error) {
                pauseButton.setSelected(true);
            } else {
                pauseButton.setSelected(false);
            }

            // A bar still at zero or last showing another entry, or a paused download, shows a
            // fixed "0KB/s" instead of a computed difference.
            if (0 == progressBar.getProgress() || progressBar.getTag() != item || item.status == DownloadEntry.DownloadStatus.paused) {
                speedText.setText("0KB/s");
            } else {
                String speedString = Formatter.formatShortFileSize(VD1_Progress_act.this, item.currentLength - progressBar.getProgress()) + "/s";
                speedText.setText(speedString);
            }


            nameText.setText(item.name);
            progressBar.setMax(item.totalLength);
            progressBar.setProgress(item.currentLength);
            // The entry is stored as the bar's tag so the next bind can tell whether the bar last
            // showed this same entry.
            progressBar.setTag(item);

            // Each status line reads label, current size, slash, total size, as in a paused label
            // followed by 1.5 MB/3.0 MB; the error case uses a fixed Network Error label.
            if (item.status == DownloadEntry.DownloadStatus.paused) {
                String status = getResources().getString(R.string.status_paused);
                progressText.setText(status + " " + Formatter.formatShortFileSize(VD1_Progress_act.this, item.currentLength) + "/" + Formatter.formatShortFileSize(VD1_Progress_act.this, item.totalLength));
            } else if (item.status == DownloadEntry.DownloadStatus.waiting) {
                String status = getResources().getString(R.string.status_waiting);
                progressText.setText(status + " " + Formatter.formatShortFileSize(VD1_Progress_act.this, item.currentLength) + "/" + Formatter.formatShortFileSize(VD1_Progress_act.this, item.totalLength));
            } else if (item.status == DownloadEntry.DownloadStatus.error) {
                progressText.setText("Network Error " + Formatter.formatShortFileSize(VD1_Progress_act.this, item.currentLength) + "/" + Formatter.formatShortFileSize(VD1_Progress_act.this, item.totalLength));
                // Rows in error get their own listener and return early, skipping the shared
                // listener below; this one marks the button selected on a pause and clears it on
                // every other branch.
                pauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Idle or cancelled entries are started through the repository before
                        // their status is set to downloading.
                        if (item.status == DownloadEntry.DownloadStatus.idle || item.status == DownloadEntry.DownloadStatus.cancelled) {
                            downloadDb.start(item);
                            item.status = DownloadEntry.DownloadStatus.downloading;
                        } else if (item.status == DownloadEntry.DownloadStatus.downloading || item.status == DownloadEntry.DownloadStatus.waiting) {
                            item.status = DownloadEntry.DownloadStatus.paused;

                            downloadDb.pause(item);
                            v.setSelected(true);
                            return;
                        } else if (item.status == DownloadEntry.DownloadStatus.paused) {
                            item.status = DownloadEntry.DownloadStatus.downloading;
                            downloadDb.resume(item);
                        } else if (item.status == DownloadEntry.DownloadStatus.error) {
                            item.status = DownloadEntry.DownloadStatus.downloading;

                            downloadDb.resume(item);
                        }
                        v.setSelected(false);
                    }
                });
                // Returning here keeps the error listener in place of the one set after the status
                // text.
                return convertView;
            } else {
                progressText.setText(getResources().getString(R.string.status_downloading) + " " + Formatter.formatShortFileSize(VD1_Progress_act.this, item.currentLength) + "/" + Formatter.formatShortFileSize(VD1_Progress_act.this, item.totalLength));
            }
            // Shared play or pause handler: idle or cancelled starts, downloading or waiting
            // pauses, paused or error resumes. Only the start and error branches reach the list
            // refresh; the pause and resume branches return before it.
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.status == DownloadEntry.DownloadStatus.idle || item.status == DownloadEntry.DownloadStatus.cancelled) {
                        downloadDb.start(item);
                        item.status = DownloadEntry.DownloadStatus.downloading;
                    } else if (item.status == DownloadEntry.DownloadStatus.downloading || item.status == DownloadEntry.DownloadStatus.waiting) {
                        item.status = DownloadEntry.DownloadStatus.paused;

                        downloadDb.pause(item);
                        return;
                    } else if (item.status == DownloadEntry.DownloadStatus.paused) {
                        item.status = DownloadEntry.DownloadStatus.downloading;
                        downloadDb.resume(item);
                        return;
                    } else if (item.status == DownloadEntry.DownloadStatus.error) {
                        item.status = DownloadEntry.DownloadStatus.downloading;

                        downloadDb.resume(item);
                    }
                    ProgressAdapter.this.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Set check UI for all downloads.
         *
         * @param b whether to select all
         */
        public void selectAll(boolean b) {
            // Every entry's isChecked is written back through DownloadRepository.updateEntry. The
            // select-all branch returns without notifyDataSetChanged, so callers must refresh the
            // list themselves.
            allSelected = b;
            if (b) {
                for (DownloadEntry item : downloads) {
                    item.isChecked = true;

                    DownloadRepository.get(VD1_Progress_act.this).updateEntry(item);
                }
                return;
            }
            for (DownloadEntry item : downloads) {
                item.isChecked = false;

                DownloadRepository.get(VD1_Progress_act.this).updateEntry(item);
            }
            notifyDataSetChanged();
        }

        /**
         * Gives code holding the adapter a reference to the activity that owns it.
         */
        final VD1_Progress_act getOuterActivity() {
            return VD1_Progress_act.this;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Dispatches clicks on the screen's toolbar and bottom bar views by their ids.
        switch (v.getId()) {
            case R.id.iv_delete:
                // With no rows, a toast is shown and selection mode is not entered.
                if (adapter == null || adapter.getCount() <= 0) {
                    Toast.makeText(VD1_Progress_act.this, "There are no videos in progress currently !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every entry's check is cleared and the count reset before the mode flips, so
                // each entry into or out of selection mode starts with nothing selected.
                adapter.selectAll(false);
                adapter.selectedCount = 0;
                deleteText.setText("Delete(0)");

                if (adapter == null) {
                    return;
                }
                // Toggles selection mode; the bottom bar and the delete icon's selected state
                // follow it, and the rows follow on the next redraw.
                if (adapter.selectionMode == 0) {
                    adapter.selectionMode = 1;
                    bottomLayout.setVisibility(View.VISIBLE);
                    deleteIcon.setSelected(true);
                } else {
                    adapter.selectionMode = 0;
                    bottomLayout.setVisibility(View.INVISIBLE);
                    deleteIcon.setSelected(false);
                }

                break;
            case R.id.tv_all_select:
                if (adapter == null) {
                    break;
                }
                // Select-all acts as a toggle: if every entry was selected it clears them all and
                // sets the count to zero, otherwise it checks them all and sets the count to the
                // row count.
                if (adapter.allSelected) {

                    adapter.selectAll(false);
                    adapter.selectedCount = 0;

                    for (final CheckBox item : adapter.checkedBoxes) {
                        item.setSelected(false);

                    }

                } else {
                    adapter.selectAll(true);
                    adapter.selectedCount = adapter.getCount();

                    for (final CheckBox item : adapter.checkedBoxes) {
                        item.setSelected(true);

                    }
                }

                // The labels follow allSelected as selectAll just set it: All Select with
                // Delete(0) dimmed, or Cancel All with Delete(n) for the row count in white.
                if (adapter.allSelected == false) {
                    selectAllText.setText("All Select");

                    deleteText.setText("Delete(0)");

                    deleteText.setTextColor(getResources().getColor(R.color.white04));
                } else {
                    selectAllText.setText("Cancel All");

                    deleteText.setText(new StringBuilder().append("Delete(").append(adapter.getCount()).append(")").toString());

                    deleteText.setTextColor(getResources().getColor(R.color.white));
                }
                // Needed because selectAll(true) returns without refreshing the list.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Nothing happens unless at least one entry is checked.
                if (adapter != null && adapter.selectedCount > 0) {
                    DownloadService downloadService = VD1_MyApplication.downloadService != null ? VD1_MyApplication.downloadService : null;

                    if (downloadService != null) {
                        int n = downloads.size();

                        // Checked entries are cancelled in the service, then removed by index,
                        // stepping back after each removal. For A checked, B, C checked: A goes at
                        // i=0, i returns to 0, B is kept at i=0 and i becomes 1, C goes at i=1, n
                        // drops to 1 and the loop ends.
                        for (int i = 0; i < n; i++) {
                            if (downloads.get(i).isChecked) {

                                downloadService.cancelDownload(downloads.get(i));

                                downloads.remove(i);
                                n--;
                                i--;
                            }
                        }
                    }

                    // Boxes that are still checked leave the tracked set; the copy-on-write
                    // iterator reads a snapshot, so removing during the loop is allowed.
                    for (final CheckBox item : adapter.checkedBoxes) {
                        if(item.isChecked()){
                            adapter.checkedBoxes.remove(item);
                        }
                    }
                    adapter.selectedCount = 0;
                    deleteText.setText("Delete(0)");

                    if (adapter.selectedCount == 0) {
                        deleteText.setTextColor(getResources().getColor(R.color.white04));
                    } else {
                        deleteText.setTextColor(getResources().getColor(R.color.white));
                    }

                    // Clears the flags of the entries that remain and writes them back through the
                    // repository, then the list is redrawn.
                    adapter.selectAll(false);
                    adapter.getOuterActivity().downloads = downloads;
                    adapter.notifyDataSetChanged();

                    // When the last row is gone, the no-data layout shows and both the bottom bar
                    // and the delete icon are hidden.
                    if (downloads.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.INVISIBLE);
                        deleteIcon.setVisibility(View.GONE);
                    }
                }
                break;
            // The back arrow goes through the same interstitial-then-finish path as the system
            // back key.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_download:

                // Opens the downloaded-videos screen, with the start task handed to the
                // interstitial call as its callback.
                intent = new Intent(VD1_Progress_act.this, VD1_DownloadedActiviity.class);
                AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new StartProgressActivityTask(this, intent), "", AdManager2.mainClickCount);

                break;
            case R.id.iv_more:
                ImageView vopUp = (ImageView)findViewById(R.id.iv_more);
                // The popup menu is anchored to the more icon, and its item clicks are handled by
                // PopupMenuClickListener.
                PopupMenu popupMenu = new PopupMenu(this, vopUp);
                popupMenu.getMenuInflater().inflate(R.menu.progress_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(this));
                popupMenu.show();
                break;
            default:
                break;
        }
    }

}
