/*
 * Lists the image files found in two status folders in a single-column list. onCreateView scans
 * the folder named by statusFolderPath and then the one named by businessStatusFolderPath. It
 * turns each image file into a DownloadInfo, shows either the list or the empty view, and hands
 * the list to ImageStatusAdapter with an ImageStatusScreen bound to this fragment. The list is
 * built once per view creation; onResume only asks the adapter to redraw it.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Whasapp_status_act;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import androidx.fragment.app.Fragment;
import download.DownloadStarter;
import models.DownloadInfo;
import utils.NetworkUtils;
import app.text.StringUtils;
import app.ui.ImageStatusAdapter;

import java.io.File;
import java.util.ArrayList;

public class StatusImageFragment extends Fragment {
    public ImageStatusAdapter adapter;
    /**
     * Built in onCreateView and shared with the adapter; ImageClickAction reads entries from it by
     * position.
     */
    public ArrayList<DownloadInfo> imageItems;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;


    public class ImageStatusScreen implements ImageStatusAdapter.ImageStatusActionListener {
        /**
         * The fragment this listener works for; ImageClickAction reaches imageItems through it.
         */
        public final StatusImageFragment fragment;

        public ImageStatusScreen(StatusImageFragment statusImageFragment) {
            super();
            this.fragment = statusImageFragment;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having set adapter, which the fragment lifecycle runs before
        // onResume; the folders are not rescanned here.
        adapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.vd1_fragment_statuslist, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.rv_imagelist);
        emptyView = inflate.findViewById(R.id.fl_no_data);
        // One span, so items are laid out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
        imageItems = new ArrayList<DownloadInfo>();
        // The path is the status folder plus a trailing slash; listFiles gives null when the
        // folder is missing or unreadable, and the null check then skips it.
        final File[] listFiles = new File(StringUtils.concat(new StringBuilder(), VD1_Whasapp_status_act.statusFolderPath, "/")).listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; ++i) {
                if (!listFiles[i].isDirectory()) {
                    // The extension test is a case-sensitive endsWith, so "a.JPG" is left out;
                    // subfolders are skipped by the check above.
                    if (listFiles[i].getName().endsWith(".jpg") || listFiles[i].getName().endsWith(".jpeg") || listFiles[i].getName().endsWith(".png") || listFiles[i].getName().endsWith(".gif")) {
                        final DownloadInfo info = new DownloadInfo();
                        info.fileName = listFiles[i].getName();
                        // DownloadStarter.prepare runs on each matched file before its path and
                        // size are read.
                        DownloadStarter.prepare(listFiles[i]);
                        info.filePath = listFiles[i].getAbsolutePath();
                        // The size is stored as text already formatted by NetworkUtils.formatSize.
                        info.fileSize = NetworkUtils.formatSize(listFiles[i].length());
                        // savedPath is the same file name under appFolderPath; filePath is where
                        // the file is now.
                        info.savedPath = VD1_Whasapp_status_act.appFolderPath + "/" + listFiles[i].getName();
                        imageItems.add(info);
                    }
                }
            }
        }
        // Same scan for the business folder; its images follow the first folder's, and a name
        // found in both folders gives two entries with the same savedPath.
        final File[] listFiles2 = new File(StringUtils.concat(new StringBuilder(), VD1_Whasapp_status_act.businessStatusFolderPath, "/")).listFiles();
        if (listFiles2 != null) {
            for (int j = 0; j < listFiles2.length; ++j) {
                if (!listFiles2[j].isDirectory()) {
                    if (listFiles2[j].getName().endsWith(".jpg") || listFiles2[j].getName().endsWith(".jpeg") || listFiles2[j].getName().endsWith(".png") || listFiles2[j].getName().endsWith(".gif")) {
                        final DownloadInfo info2 = new DownloadInfo();
                        info2.fileName = listFiles2[j].getName();
                        DownloadStarter.prepare(listFiles2[j]);
                        info2.filePath = listFiles2[j].getAbsolutePath();
                        info2.fileSize = NetworkUtils.formatSize(listFiles2[j].length());
                        info2.savedPath = VD1_Whasapp_status_act.appFolderPath + "/" + listFiles2[j].getName();
                        imageItems.add(info2);
                    }
                }
            }
        }
        if (imageItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The adapter gets this same list object, so later changes to imageItems show after
        // notifyDataSetChanged.
        recyclerView.setAdapter(this.adapter = new ImageStatusAdapter(this.getActivity(), new ImageStatusScreen(this), this.imageItems));
        return inflate;
    }
}
