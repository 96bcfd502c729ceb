/*
 * Deletes the video shown in the video viewer after the user confirms. The file on disk is removed
 * if present, then its saved-item record when the helper reports one. The viewer then either
 * finishes or hides the saved list's empty view, and in both cases goes back.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SaveImageViewerActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoViewerActivity;

import app.download.ui.SavedListFragment;
import app.download.ui.StatusStore;

import java.io.File;

public class DeleteVideoListener implements DialogInterface.OnClickListener {
    public final VD1_VideoViewerActivity activity;

    public DeleteVideoListener(VD1_VideoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.videoFile = new File(activity.videoPath);

        File file2 = new File(activity.videoPath);
        file2 = new File(file2.getPath());

        if (file2.exists())
            file2.delete();

        if (activity.dbHelper.existsBySavedName(activity.videoName)) {
            activity.dbHelper.deleteBySavedName(activity.videoFile.getName());
        }
        // Which branch runs depends on the image viewer's static image list being empty.
        if (StatusStore.statusFiles.size() >= 0 && VD1_SaveImageViewerActivity.images.size() <= 0) {
            activity.finish();
        } else {
            SavedListFragment.noMediaView.setVisibility(View.GONE);
        }

        activity.onBackPressed();
    }
}
