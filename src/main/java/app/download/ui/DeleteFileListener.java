package app.download.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.downloads.DownloadPathResolver;

/**
 * Deletes the file, drops the entry, then broadcasts a media scan for the deleted path.
 */
public class DeleteFileListener implements DialogInterface.OnClickListener {
    public final DownloadItemListener owner;
    public final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = DownloadPathResolver.getInstance().getFile(this.owner.fragment.entries.get(this.position).name);
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed even when the file was already gone, so the list and the disk agree
        // afterwards.
        this.owner.fragment.entries.remove(this.position);
        this.owner.fragment.adapter.a.b();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // On API 23 and later the URI goes through the package's ".provider" authority; older
        // versions use a file URI.
        intent.setData(Build.VERSION.SDK_INT >= 23 ? FileProvider.b(this.owner.fragment.g(), this.owner.fragment.g().getPackageName() + ".provider", file) : Uri.fromFile(file));
        this.owner.fragment.g().sendBroadcast(intent);
        // Removing the last entry switches the screen to the empty view.
        if (this.owner.fragment.entries.size() == 0) {
            this.owner.fragment.noDataView.setVisibility(View.VISIBLE);
            this.owner.fragment.videoList.setVisibility(View.GONE);
        }
    }

    public DeleteFileListener(DownloadItemListener owner, int index) {
        this.owner = owner;
        this.position = index;
    }
}
