/*
 * Lists the .mp4 files from two status folders in a single-column grid. onCreateView scans the
 * regular folder first and the business folder second, builds one DownloadInfo per file with its
 * name, absolute path, formatted size and a savedPath in the app folder, then shows either the
 * list or the empty view. The adapter is built last, over the finished list.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import download.DownloadStarter;
import models.DownloadInfo;
import utils.NetworkUtils;
import app.text.StringUtils;
import app.ui.StatusListAdapter;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Whasapp_status_act;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;
import java.util.ArrayList;

public class StatusListFragment extends Fragment {
    public RecyclerView list;
    public StatusListAdapter adapter;
    public ArrayList<DownloadInfo> statusFiles;
    public LinearLayout noDataView;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.vd1_fragment_statuslist, container, false);
        this.list = inflate.findViewById(R.id.rv_imagelist);
        this.noDataView = inflate.findViewById(R.id.fl_no_data);
        // A GridLayoutManager with span count 1 lays the items out as one column.
        this.list.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));

        this.statusFiles = new ArrayList();
        // listFiles returns null when the folder is missing or unreadable, which the check below
        // turns into no files from this folder.
        File[] listsfile = new File(StringUtils.concat(new StringBuilder(), VD1_Whasapp_status_act.statusFolderPath, "/")).listFiles();
        if (listsfile != null) {
            for (int i = 0; i < listsfile.length; ++i) {
                // Skips subfolders and keeps only names ending in ".mp4"; the match is
                // case-sensitive, so "CLIP.MP4" is left out.
                if (!listsfile[i].isDirectory()) {
                    if (listsfile[i].getName().endsWith(".mp4")) {
                        final DownloadInfo downloadInfo = new DownloadInfo();
                        downloadInfo.fileName = listsfile[i].getName();
                        DownloadStarter.prepare(listsfile[i]);
                        downloadInfo.filePath = listsfile[i].getAbsolutePath();
                        downloadInfo.fileSize = NetworkUtils.formatSize(listsfile[i].length());
                        // savedPath is the same file name under appFolderPath: "x.mp4" maps to
                        // appFolderPath + "/x.mp4".
                        downloadInfo.savedPath = VD1_Whasapp_status_act.appFolderPath + "/" + listsfile[i].getName();
                        this.statusFiles.add(downloadInfo);
                    }
                }
            }
        }
        // The business folder goes through the same steps, and its files follow the regular
        // folder's in the list.
        File[] listsfiles = new File(StringUtils.concat(new StringBuilder(), VD1_Whasapp_status_act.businessStatusFolderPath, "/")).listFiles();
        if (listsfiles != null) {
            for (int j = 0; j < listsfiles.length; ++j) {
                if (!listsfiles[j].isDirectory()) {
                    if (listsfiles[j].getName().endsWith(".mp4")) {
                        final DownloadInfo downloadInfo = new DownloadInfo();
                        downloadInfo.fileName = listsfiles[j].getName();
                        DownloadStarter.prepare(listsfiles[j]);
                        downloadInfo.filePath = listsfiles[j].getAbsolutePath();
                        downloadInfo.fileSize = NetworkUtils.formatSize(listsfiles[j].length());
                        // Both folders map into the same appFolderPath, so two files with the same
                        // name in them get the same savedPath.
                        downloadInfo.savedPath = VD1_Whasapp_status_act.appFolderPath + "/" + listsfiles[j].getName();
                        this.statusFiles.add(downloadInfo);
                    }
                }
            }
        }

        // With no .mp4 files in either folder, or neither folder readable, the empty view replaces
        // the list.
        if(statusFiles.size()>0){
            noDataView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }else{
            noDataView.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
        // A row tap plays that file through StatusItemListener.
        adapter = new StatusListAdapter(this.getActivity(), new StatusItemListener(this), statusFiles);
        list.setAdapter(adapter);
        return inflate;
    }

    @Override
    public void onResume() {
        // The file list built in onCreateView is reused here, not rescanned.
        super.onResume();
        // adapter is set in onCreateView, which runs before onResume, so it is not null here.
        adapter.notifyDataSetChanged();
    }
}
