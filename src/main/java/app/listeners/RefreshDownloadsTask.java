package app.listeners;

import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Progress_act;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import downloads.DownloadRepository;

import java.util.ArrayList;

/**
 * Reloads all download entries, carries check and status state over from the previous list by
 * name, then updates the list views.
 */
public class RefreshDownloadsTask implements Runnable {
    public final VD1_Progress_act activity;

    public RefreshDownloadsTask(VD1_Progress_act activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loops below index this fresh list from the repository; the rows take it on the UI
        // thread, so a layout never reads a list other than the one it counted.
        final ArrayList<DownloadEntry> downloads = DownloadRepository.get(activity).getAll();

        for (int i = 0; i < downloads.size(); i ++){
            String file_name = downloads.get(i).path;
            String url = downloads.get(i).source_url;

        }

        // The selected count is made again from the checks carried over below; the rows take it on
        // the UI thread with the list. The previous list is read once, as another refresh may
        // replace it meanwhile.
        int checkedCount = 0;
        ArrayList<DownloadEntry> previous = activity.pendingDownloads;
        for (int i = 0; i < downloads.size(); i ++) {
            // Each entry is looked up again by id; when none is found, the repository's item stays
            // at index i.
            DownloadEntry entry = activity.downloadDb.find((downloads.get(i).id));
            if (entry != null) {
                for (int j = 0; j < previous.size(); j++){
                    // Matching is by name, so if several selected items share a name, the last
                    // one's state wins.
                    if (entry.name.equals(previous.get(j).name)){
                        entry.isChecked = previous.get(j).isChecked;

                        entry.status = previous.get(j).status;

                        if (previous.get(j).isChecked){
                            checkedCount = checkedCount + 1;
                            try {
                                activity.deleteText.setText("Delete("+checkedCount+")");
                            } catch (Exception e){}
                        }

                        if (previous.get(j).status == DownloadEntry.DownloadStatus.downloading){
                            activity.downloadDb.updateEntry(entry);
                        }
                    }
                }
                // Remove and re-add at the same index keep the size unchanged, so the loop bound
                // and i stay valid.
                downloads.remove(i);
                downloads.add(i, entry);

            }
        }
        // The rows and pendingDownloads share this list, which serves as the previous state on the
        // next refresh.
        activity.pendingDownloads = downloads;
        final int selectedCount = checkedCount;

        // View changes go through runOnUiThread so they happen on the main thread, whatever thread
        // runs this task.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.downloads = downloads;
                // A null or empty list shows the empty view. The adapter is created only on the
                // first non-empty refresh.
                if (activity.downloads != null && activity.downloads.size() > 0) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.noDataLayout.setVisibility(View.GONE);
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter = activity.new ProgressAdapter();
                        activity.listView.setAdapter(activity.adapter);
                    }
                } else {
                    activity.listView.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.INVISIBLE);
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                }
                if (activity.adapter != null) {
                    activity.adapter.selectedCount = selectedCount;
                    activity.deleteText.setText("Delete(" + selectedCount + ")");
                }

            }
        });
    }
}
