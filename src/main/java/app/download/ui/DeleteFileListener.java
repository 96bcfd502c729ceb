package app.download.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import java.io.File;

import downloads.DownloadPathResolver;
import downloads.DownloadRepository;

/**
 * Deletes the file, drops the entry from the list and the database, then broadcasts a media scan
 * for the deleted path.
 */
public class DeleteFileListener implements DialogInterface.OnClickListener {
    public final DownloadItemListener owner;
    public final int position;
    // The entry shown at position when the dialog opened.
    public final DownloadEntry entry;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = DownloadPathResolver.getInstance().resolve(this.entry.name);
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed even when the file was already gone, so the list and the disk agree
        // afterwards.
        DownloadRepository.get(this.owner.fragment.getActivity()).remove(this.owner.fragment.dropEntry(this.entry));
        this.owner.fragment.adapter.notifyDataSetChanged();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The scanner takes file URIs only.
        intent.setData(Uri.fromFile(file));
        this.owner.fragment.getActivity().sendBroadcast(intent);
        // Removing the last entry switches the screen to the empty view.
        if (this.owner.fragment.entries.size() == 0) {
            this.owner.fragment.noDataView.setVisibility(View.VISIBLE);
            this.owner.fragment.videoList.setVisibility(View.GONE);
        }
    }

    public DeleteFileListener(DownloadItemListener owner, int index) {
        this.owner = owner;
        this.position = index;
        this.entry = owner.fragment.entries.get(index);
    }
}
