/*
 * Shows the media saved in the app's "wp" folder as a grid of thumbnails. LoadSavedTask scans and
 * sorts the folder on a worker thread, then on the main thread puts the result into the shared
 * StatusStore list, binds a new SavedAdapter and shows or hides the empty view. Pull-to-refresh
 * and a normal resume both run that task. The adapter and the click listener read the shared list
 * by position. The static activityStarted flag is set when this fragment starts an activity and
 * cleared on every resume, and it selects a quicker reload on return.
 */
package app.download.ui;

import static app.download.ui.StatusStore.statusItems;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedListFragment extends Fragment {
    /**
     * Static, so shared by all instances of this fragment; true from startActivity until the next
     * onResume.
     */
    public static boolean activityStarted = false;
    /**
     * Static and set in onCreateView, so it refers to the view of the fragment whose view was
     * created most recently.
     */
    public static LinearLayout noMediaView;
    public SavedAdapter savedAdapter;
    public String selectedName;
    /**
     * Index of the tapped image within imageItems, written by SavedItemClickListener and sent to
     * the image viewer.
     */
    public int selectedIndex;
    public GridView gridView;
    public SwipeRefreshLayout refreshLayout;
    public View selectedView;
    /**
     * Image-only copies of the shared list, rebuilt on each image tap.
     */
    public ArrayList<MediaItem> imageItems = new ArrayList<MediaItem>();

    public ArrayList<MediaItem> loadSavedFiles() {
        // Fills a new list, so a missing folder gives an empty one. The caller puts it in place of
        // the shared list on the main thread, where the grid reads it.
        final ArrayList<MediaItem> items = new ArrayList<>();
        // The folder is external storage, then the app_name string, then "wp". Resources are read
        // here, so the fragment must be attached when this runs, also on the worker thread.
        final File publicDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/" + this.getResources().getString(R.string.app_name) + "/wp");
        if (publicDirectory.isDirectory()) {
            final File[] listFiles = publicDirectory.listFiles();
            // listFiles gives null when the folder cannot be read, and the loop condition then
            // skips the scan.
            for (int i = 0; listFiles != null && i < listFiles.length; ++i) {
                // Matching uses contains on the whole name, and the video test runs first, so a
                // name holding both ".mp4" and ".jpg" becomes a video.
                if (listFiles[i].getName().contains(".mp4") || listFiles[i].getName().contains(".3gp")) {
                    final MediaItem mediaItem = new MediaItem();
                    mediaItem.name = listFiles[i].getName();
                    mediaItem.path = listFiles[i].getPath();
                    mediaItem.lastModified = new File(listFiles[i].getPath()).lastModified();
                    mediaItem.isVideo = true;
                    items.add(mediaItem);
                } else if (listFiles[i].getName().contains(".jpg") || listFiles[i].getName().contains(".png") || listFiles[i].getName().contains(".jpeg")) {
                    final MediaItem mediaItem2 = new MediaItem();
                    mediaItem2.name = listFiles[i].getName();
                    mediaItem2.path = listFiles[i].getPath();
                    mediaItem2.lastModified = new File(listFiles[i].getPath()).lastModified();
                    mediaItem2.isVideo = false;
                    mediaItem2.selected = false;
                    items.add(mediaItem2);
                }
            }
        }
        return items;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (!this.hasOptionsMenu()) {
            this.setHasOptionsMenu(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Normal resume: reload on a background task. Back from a launched activity with items:
        // reload and sort on this thread. Back with no items: show the empty view.
        if (!SavedListFragment.activityStarted) {
            // Runs the full scan off the main thread; the task itself installs the list and the
            // adapter.
            new LoadSavedTask(this).execute(new Void[0]);

        } else if (statusItems.size() > 0) {
            statusItems = this.loadSavedFiles();
            Collections.sort(statusItems, new ModifiedTimeComparator(this));
            this.savedAdapter.notifyDataSetChanged();
        } else {
            SavedListFragment.noMediaView.setVisibility(View.VISIBLE);
        }
        // Cleared after either branch, so only the first resume after a launched activity takes
        // the quick path.
        SavedListFragment.activityStarted = false;
    }

    @Override
    public void startActivity(final Intent intent) {
        // Set before the launch so the resume on return sees it.
        SavedListFragment.activityStarted = true;
        super.startActivity(intent);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.vd1_saved_list_fragment, viewGroup, false);
        (this.refreshLayout = inflate.findViewById(R.id.saveImageSwipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped by the task's onPostExecute.
                new LoadSavedTask(SavedListFragment.this).execute(new Void[0]);
            }
        });
        gridView = inflate.findViewById(R.id.gvsavedlist);
        noMediaView = inflate.findViewById(R.id.llnomedia);
        return inflate;
    }

    public class SavedAdapter extends BaseAdapter {
        public Context context;

        @Override
        public int getViewTypeCount() {
            // One view type: the count must not change while the adapter is set, and getView
            // fills a recycled cell for any position.
            return 1;
        }

        @Override
        public int getItemViewType(final int n) {
            return 0;
        }

        public SavedAdapter(final FragmentActivity context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return statusItems.size();
        }

        @Override
        public Object getItem(final int i) {
            // Returns the position itself as an Integer, not the MediaItem; getItemId is also the
            // position.
            return i;
        }

        @Override
        public long getItemId(final int i) {
            return i;
        }

        @Override
        public View getView(final int n, View inflate, final ViewGroup viewGroup) {
            ViewHolder tag;
            if (inflate == null) {
                inflate = LayoutInflater.from(context).inflate(R.layout.vd1_saved_list_adapter, null);
                tag = new ViewHolder();
                tag.thumbnail = inflate.findViewById(R.id.imgView);
                tag.videoIcon = inflate.findViewById(R.id.imgVideo);
                // The holder is kept as the view's tag so a recycled cell skips the findViewById
                // calls.
                inflate.setTag(tag);
            } else {
                tag = (ViewHolder) inflate.getTag();
            }
            // Each bind starts a Glide load into the cell's ImageView, which replaces any load
            // still pending for a recycled cell.
            Glide.with(context).load(statusItems.get(n).path).into(tag.thumbnail);
            ImageView videoIcon;
            int visibility;
            // The icon is set in both branches because a recycled cell keeps the visibility of the
            // item it showed before.
            if (statusItems.get(n).isVideo) {
                videoIcon = tag.videoIcon;
                visibility = View.VISIBLE;
            } else {
                videoIcon = tag.videoIcon;
                visibility = View.GONE;
            }
            videoIcon.setVisibility(visibility);
            return inflate;
        }

        public class ViewHolder {
            public ImageView thumbnail;
            public ImageView videoIcon;
        }
    }

    public class LoadSavedTask extends AsyncTask<Void, Void, Void> {
        /**
         * The fragment the click listener reaches through task.fragment.
         */
        final SavedListFragment fragment;
        /**
         * Result of the background scan, written in doInBackground and read in onPostExecute.
         */
        public ArrayList<MediaItem> loaded;

        public LoadSavedTask(SavedListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs on a worker thread and writes only this task's field; the sort puts the newest
            // file first.
            loaded = loadSavedFiles();
            Collections.sort(loaded, new ModifiedTimeComparator(SavedListFragment.this));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Replaces the shared list on the main thread, where the adapter reads it.
            statusItems = loaded;
            refreshLayout.setRefreshing(false);
            if (statusItems.size() > 0) {
                // A new adapter is made on each load that finds items, and the listener gets this
                // task so it can reach the fragment.
                savedAdapter = new SavedAdapter(getActivity());
                gridView.setAdapter(savedAdapter);
                noMediaView.setVisibility(View.GONE);
                gridView.setOnItemClickListener(new SavedItemClickListener(this));
                return;
            }
            // With no items the shared list becomes an empty list and the empty view is shown.
            statusItems = new ArrayList<>();
            statusItems.clear();
            noMediaView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

    }
}
