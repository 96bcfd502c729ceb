/*
 * Deletes the image shown in the viewer's pager when the confirm button is pressed: the file on
 * disk, its entry in the shared static image list and its saved-item record. When the list becomes
 * empty the viewer finishes; otherwise the saved-list fragment's empty view is hidden. Any
 * exception along the way is printed and the remaining steps are skipped.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SaveImageViewerActivity;

import app.download.ui.SavedListFragment;

import java.io.File;

public class DeleteImageListener implements DialogInterface.OnClickListener {
    public final VD1_SaveImageViewerActivity activity;

    public DeleteImageListener(VD1_SaveImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The pager's current item decides which image goes, so the position must be read
            // before the list shrinks.
            activity.position = activity.pager.getCurrentItem();

            File file = new File(VD1_SaveImageViewerActivity.images.get(activity.position).path);

            File file2 = new File(file.getPath());
            if (file2.exists())
                file2.delete();

            VD1_SaveImageViewerActivity.images.remove(activity.position);
            // Tell the pager that its data has changed
            activity.adapter.notifyDataSetChanged();

            if (activity.savedItemDatabase.existsBySavedName(activity.currentImage.path)) {
                activity.savedItemDatabase.deleteBySavedName(activity.currentImage.path);
            }
            if (VD1_SaveImageViewerActivity.images.size() <= 0) {
                activity.finish();
                return;
            }

            SavedListFragment.noMediaView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
