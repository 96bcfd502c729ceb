/*
 * Handles taps in the saved-media grid, reading the tapped item from the shared StatusStore list.
 * A video opens the video viewer after an interstitial, with the item's path, name and grid
 * position. An image first rebuilds the fragment's image-only list and finds the tapped image's
 * index in it, then opens the image viewer with that index after an interstitial. Both launches go
 * through the fragment's startActivity, which sets the flag that makes the next resume take the
 * quick reload path.
 */
package app.download.ui;

import static app.download.ui.StatusStore.statusItems;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SaveImageViewerActivity;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoViewerActivity;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import app.ads.ActionCallback;
import app.ads.AdManager2;

public class SavedItemClickListener implements AdapterView.OnItemClickListener {
    public final SavedListFragment.LoadSavedTask task;

    public SavedItemClickListener(SavedListFragment.LoadSavedTask outer) {
        task = outer;
    }

    public void onItemClick(final AdapterView<?> adapterView, final View selectedView, final int position, final long n) {
        task.fragment.selectedView = selectedView;
        if (statusItems.get(position).isVideo) {
            AdManager2.getInstance(task.fragment.getActivity()).showInterstitial(R.mipmap.ic_launcher, task.fragment.getActivity(), new ActionCallback() {
                @Override
                public void onComplete() {
                    final Intent intent = new Intent(task.fragment.getActivity(), VD1_VideoViewerActivity.class);
                    // videoposition is the index in the full mixed list, not among videos only;
                    // the list is read when the callback runs, so it is whatever list is in place
                    // then.
                    intent.putExtra("videopath", statusItems.get(position).path);
                    intent.putExtra("videoname", statusItems.get(position).name);
                    intent.putExtra("FromAllStatus", true);
                    intent.putExtra("videoposition", position);
                    task.fragment.startActivity(intent);
                }
            }, "", AdManager2.mainClickCount);
        } else {
            // Cleared and refilled in shared-list order with copies of path and name only, so it
            // holds just the images.
            task.fragment.imageItems.clear();
            for (int i = 0; i < statusItems.size(); ++i) {
                if (!statusItems.get(i).isVideo) {
                    final MediaItem mediaItem = statusItems.get(i);
                    final MediaItem imageItem = new MediaItem();
                    imageItem.path = mediaItem.path;
                    imageItem.name = mediaItem.name;
                    task.fragment.imageItems.add(imageItem);
                }
            }
            task.fragment.selectedName = statusItems.get(position).name;
            // Example: shared list [video A, image B, image C] and a tap on position 2 gives image
            // list [B, C] and selectedIndex 1. A later name match overwrites an earlier one, and
            // with no match selectedIndex keeps its previous value.
            for (int j = 0; j < task.fragment.imageItems.size(); ++j) {
                if (task.fragment.imageItems.get(j).name.equals(task.fragment.selectedName)) {
                    task.fragment.selectedIndex = j;
                }
            }
            AdManager2.getInstance(task.fragment.getActivity()).showInterstitial(R.mipmap.ic_launcher, task.fragment.getActivity(), new ActionCallback() {
                @Override
                public void onComplete() {
                    final Intent intent = new Intent(task.fragment.getActivity(), VD1_SaveImageViewerActivity.class);
                    intent.putExtra("imgposition", task.fragment.selectedIndex);
                    intent.putExtra("FromAllStatus", true);
                    task.fragment.startActivity(intent);
                }
            }, "", AdManager2.mainClickCount);
        }
    }
}
