package app.listeners;

import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Progress_act;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import downloads.DownloadRepository;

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
        // The loops below index this fresh list from the repository.
        activity.progressList = DownloadRepository.get(activity).getAll();

        for (int i = 0; i < activity.progressList.size(); i ++){
            String file_name = activity.progressList.get(i).path;
            String url = activity.progressList.get(i).source_url;

        }

        for (int i = 0; i < activity.progressList.size(); i ++) {
            // Each entry is looked up again by id; when none is found, the repository's item stays
            // at index i.
            DownloadEntry entry = activity.downloadRepository.find((activity.progressList.get(i).id));
            if (entry != null) {
                for (int i2 = 0; i2 < activity.selectedList.size(); i2++){
                    // Matching is by name, so if several selected items share a name, the last
                    // one's state wins.
                    if (entry.name.equals(activity.selectedList.get(i2).name)){
                        entry.isChecked = activity.selectedList.get(i2).isChecked;

                        entry.status = activity.selectedList.get(i2).status;

                        if (activity.selectedList.get(i2).isChecked){
                            activity.progressAdapter.checkedCount = activity.progressAdapter.checkedCount - 1;
                            try {
                                activity.deleteButton.setText("Delete("+activity.progressAdapter.checkedCount+")");
                            } catch (Exception e){}
                        }

                        if (activity.selectedList.get(i2).status == DownloadEntry.DownloadStatus.downloading){
                            activity.downloadRepository.updateEntry(activity.selectedEntry);
                        }
                    }
                }
                // Remove and re-add at the same index keep the size unchanged, so the loop bound
                // and i stay valid.
                activity.progressList.remove(i);
                activity.progressList.add(i, entry);

                boolean isChecked = activity.progressList.get(i).isChecked;
            }
        }
        // Both fields now reference the same list object, which serves as the previous state on
        // the next refresh.
        activity.selectedList = activity.progressList;

        // View changes go through runOnUiThread so they happen on the main thread, whatever thread
        // runs this task.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A null or empty list shows the empty view. The adapter is created only on the
                // first non-empty refresh.
                if (activity.progressList != null && activity.progressList.size() > 0) {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    if (activity.progressAdapter != null) {
                        activity.progressAdapter.notifyDataSetChanged();
                    } else {
                        activity.progressAdapter = activity.new ProgressAdapter();
                        activity.listView.setAdapter(activity.progressAdapter);
                    }
                } else {
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.loadingView.setVisibility(View.INVISIBLE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
