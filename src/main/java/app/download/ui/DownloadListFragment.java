/*
 * Lists completed downloads in a vertical RecyclerView, showing a progress card while loading and
 * an empty view when there are none. onCreateView builds the adapter, registers a receiver for the
 * download-complete action and starts the first load; each completion broadcast, or a message 5,
 * runs loadEntries again. loadEntries reads the entries from the database on a worker thread and
 * posts them as message 1 to the handler, which swaps them into the fragment and adapter and picks
 * which view to show. The loading flag lets only one load run at a time, and dropEntry serves the
 * delete paths in ItemMenuListener and DeleteFileListener.
 */
package app.download.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import downloads.DownloadRepository;
import app.ui.DownloadListAdapter;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;
import java.util.Collections;

public class DownloadListFragment extends Fragment {
    /**
     * Replaced wholesale by each finished load, so code holding an older reference or a position
     * into it sees the list as it was.
     */
    public ArrayList<DownloadEntry> entries = new ArrayList();
    public DownloadListAdapter adapter;
    public RecyclerView videoList;
    /**
     * True from the start of loadEntries until message 1 is handled; no other message code clears
     * it.
     */
    public boolean loading;
    public LinearLayout noDataView;
    public View rootView;
    public CardView progressCard;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vd1_fragment_videodownloader, container,false);

        progressCard = rootView.findViewById(R.id.llProgress);
        videoList = rootView.findViewById(R.id.rv_videos);
        noDataView = rootView.findViewById(R.id.fl_no_data);
        videoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        entries = new ArrayList<>();
        // The adapter starts on this empty list and is pointed at each loaded list in the handler.
        adapter = new DownloadListAdapter(getActivity(), new DownloadItemListener(this), entries);
        videoList.setAdapter(adapter);

        IntentFilter innerFilter = new IntentFilter("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE");
        innerFilter.addAction("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE");
        // Registered on every inflation and unregistered in onDestroyView, so these two calls
        // must stay paired one to one.
        getActivity().registerReceiver(downloadReceiver, innerFilter);
        loadEntries();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(downloadReceiver);
    }

    public void loadEntries() {
        // A call while a load runs returns at once and is not queued; the running load's result is
        // what gets shown.
        if (loading) {
            return;
        }
        progressCard.setVisibility(View.VISIBLE);
        loading = true;
        noDataView.setVisibility(View.GONE);
        videoList.setVisibility(View.GONE);
        new Thread(new Runnable() {
            public void run() {
                // The query runs on a worker thread, and its result replaces the list field when
                // message 1 is handled. The reversal flips the query's order for display.
                ArrayList<DownloadEntry> loaded = DBController.getInstance(DownloadRepository.get(getActivity()).context).queryAllCompletedEntriesByVideo();
                Collections.reverse(loaded);
                try {
                    // Waits 500 ms after the query before posting; an interrupt only prints the
                    // trace and the result is still posted.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(handler.obtainMessage(1, loaded));
            }
        }).start();
    }

    /**
     * Drops the listed entry with this one's id and returns the given one. A reload while a dialog
     * was open lists new objects for the same downloads, and possibly in new places.
     */
    public DownloadEntry dropEntry(DownloadEntry entry) {
        // Walks backward so removing at i does not shift the entries still to be checked; every
        // entry whose id equals the given one is removed, not only the first.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).id.equals(entry.id)) {
                entries.remove(i);
            }
        }
        return entry;
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment. Codes: 1 carries a loaded list in msg.obj, 3 and 9 show save toasts, 5 starts a
     * reload; any other code only hides the progress card.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            progressCard.setVisibility(View.GONE);
            if (what == 1) {
                loading = false;
                entries = (ArrayList<DownloadEntry>) msg.obj;
                // On an empty result the empty view is shown and the method returns before the
                // adapter is updated.
                if (entries.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    videoList.setVisibility(View.GONE);
                    return;
                }
                adapter.downloads = entries;
                adapter.notifyDataSetChanged();
                noDataView.setVisibility(View.GONE);
                videoList.setVisibility(View.VISIBLE);
            } else if (what == 3) {
                Toast.makeText(getActivity(), "save failed", Toast.LENGTH_SHORT).show();
            } else if (what == 9) {
                Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
            } else if (what == 5) {
                loadEntries();
            }
        }
    };
    /**
     * Reacts only to the download-complete action: it calls loadEntries and shows a toast, even
     * when a load is already running and the call is skipped.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.app.mobi.hdvideodownload.freevideodownload.DOWNLOAD_COMPLETE".equals(action)) {
                loadEntries();
                Toast.makeText(getActivity(), "Download completed", Toast.LENGTH_LONG).show();
            }
        }
    };
}
