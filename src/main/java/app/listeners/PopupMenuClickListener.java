/*
 * Handles the download progress screen's pause-all and resume-all menu items by sending the
 * matching action to DownloadService as a started-service intent. Both items first require the
 * activity's download list to be non-empty; otherwise a toast explains that nothing can be paused
 * or resumed. The intent is sent only when the repository reports the service available, yet the
 * confirmation toast appears either way.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Progress_act;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.core.DownloadService;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import downloads.DownloadRepository;

public class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final VD1_Progress_act activity;

    public PopupMenuClickListener(VD1_Progress_act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every path, including unlisted item ids, returns true, so the menu treats every click as
        // handled.
        switch (item.getItemId()) {
            case R.id.pauseall:
                if (activity.downloads.size() > 0) {
                    DownloadRepository repository = DownloadRepository.get(activity);
                    if (repository.isServiceAvailable()) {
                        // The intent is built with the repository's context rather than the
                        // activity, and the action constant travels as an extra under
                        // KEY_DOWNLOAD_ACTION.
                        Intent intent = new Intent(repository.context, DownloadService.class);
                        intent.putExtra(DownloadService.KEY_DOWNLOAD_ACTION, DownloadService.ACTION_PAUSE_ALL);
                        repository.context.startService(intent);
                    }
                    Toast.makeText(activity, "Pause All", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "No video in download progress to pause", Toast.LENGTH_SHORT).show();
                    return true;
                }
                break;
            case R.id.resumeall:
                if (activity.downloads.size() > 0) {
                    // selectedPosition must lie within downloads, or get throws
                    // IndexOutOfBoundsException.
                    activity.selectedEntry = activity.downloads.get(activity.selectedPosition);
                    DownloadRepository repository = DownloadRepository.get(activity);
                    if (repository.isServiceAvailable()) {
                        Intent intent = new Intent(repository.context, DownloadService.class);
                        intent.putExtra(DownloadService.KEY_DOWNLOAD_ACTION, DownloadService.ACTION_RESUME_ALL);
                        repository.context.startService(intent);
                    }
                    Toast.makeText(activity, "Resume All", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "No video in download progress to resume", Toast.LENGTH_SHORT).show();
                    return true;
                }
                break;
        }
        return true;
    }
}
