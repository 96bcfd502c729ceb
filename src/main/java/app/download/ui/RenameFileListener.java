/*
 * Renames a downloaded video to the text typed in the rename dialog. The new path keeps the old
 * file's directory and always gets ".mp4" appended; an existing target or a failed move leaves the
 * file and the entry as they were. On success the entry's name and path change in place; then,
 * whatever the outcome, the list is refreshed, a media scan is sent for the target, the keyboard
 * is hidden and the entry is written back through DownloadRepository.
 */
package app.download.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import downloads.DownloadRepository;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import java.io.File;

public class RenameFileListener implements DialogInterface.OnClickListener {
    public final DownloadListFragment fragment;
    public final EditText input;
    public final String path;
    public final DownloadEntry entry;



    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String newName = this.input.getText().toString();
        // Only an exactly empty string is rejected; whitespace-only names pass.
        if (newName.equals("")) {
            Toast.makeText(fragment.getActivity(), "Name cannot be blank", Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(this.path);
        StringBuilder stringBuilder = new StringBuilder();
        // Keeps everything up to and including the last '/': for path "/d/v/clip.mp4" and input
        // "trip" the target is "/d/v/trip.mp4". A path with no '/' gives index 0, so the target is
        // the bare new name.
        stringBuilder.append(this.path.substring(0, this.path.lastIndexOf("/") + 1));
        stringBuilder.append(newName);
        stringBuilder.append(".mp4");
        File moveTo = new File(stringBuilder.toString());
        Toast makeText;
        // When the old name already ends in ".mp4", entering the unchanged base name lands here,
        // since the target is the same file.
        if (moveTo.exists()) {
            makeText = Toast.makeText(fragment.getActivity(), "File name already exists", Toast.LENGTH_LONG);
        } else if (file.renameTo(moveTo)) {
            this.entry.name = moveTo.getName();
            this.entry.path = moveTo.getPath();
            makeText = Toast.makeText(fragment.getActivity(), "Rename sucessfully", Toast.LENGTH_SHORT);
        } else {
            makeText = Toast.makeText(fragment.getActivity(), "File can't be renamed.", Toast.LENGTH_LONG);
        }
        makeText.show();
        fragment.adapter.notifyDataSetChanged();
        try {
            // Sent for the target path on every outcome that passed the blank check.
            fragment.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(moveTo)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        fragment.adapter.notifyDataSetChanged();
        // Runs on every outcome except a blank name; after a failure the entry is saved unchanged.
        DownloadRepository.get(fragment.getActivity()).updateEntry(this.entry);
    }

    public RenameFileListener(final DownloadListFragment owner, final EditText input, final String path, final DownloadEntry entry) {
        this.fragment = owner;
        this.input = input;
        this.path = path;
        this.entry = entry;
    }
}
