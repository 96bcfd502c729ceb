/*
 * Handles the three actions of a download row's popup menu. Delete asks for confirmation, then
 * removes the file, the list entry and the database record before a media scan; rename opens a
 * dialog whose OK goes to RenameFileListener; share sends the file through a chooser. Every action
 * reads the row from owner.fragment.entries by the position given at construction, so that index
 * must still match the list when the item is clicked.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Selection;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.view.ContextThemeWrapper;

import androidx.core.content.FileProvider;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;

import downloads.DownloadPathResolver;
import downloads.DownloadRepository;

public class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadItemListener owner;
    /**
     * Index into owner.fragment.entries, looked up when a menu item is clicked rather than when
     * the menu is built.
     */
    public final int position;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // dropEntry later matches this object by id, so the list entry is removed even if
                // a reload has replaced the object.
                final DownloadEntry shown = owner.fragment.entries.get(position);
                //Creating the instance of AlertDialog.Builder
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
                //Setting message manually and performing action on button click
                builder.setMessage("Are you sure you want delete this?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The entry is the one shown at the menu's position when delete was
                        // chosen, even if a reload has listed it anew since.
                        File file = DownloadPathResolver.getInstance().resolve(shown.name);
                        // If the file is already gone, the entry is still removed and the scan is
                        // still sent.
                        if (file.exists()) {
                            file.delete();
                        }
                        // Same order as DeleteFileListener: delete the file, drop the entry from the
                        // list and the database, then rescan.
                        DownloadRepository.get(ItemMenuListener.this.owner.fragment.getActivity()).remove(ItemMenuListener.this.owner.fragment.dropEntry(shown));
                        ItemMenuListener.this.owner.fragment.adapter.notifyDataSetChanged();
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file));
                        ItemMenuListener.this.owner.fragment.getActivity().sendBroadcast(intent);
                        if (ItemMenuListener.this.owner.fragment.entries.size() == 0) {
                            ItemMenuListener.this.owner.fragment.noDataView.setVisibility(View.VISIBLE);
                            ItemMenuListener.this.owner.fragment.videoList.setVisibility(View.GONE);
                        }
                    }
                });
                // NO cancels the dialog and changes nothing.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.show();
                        break;
            case R.id.rename:
                DownloadListFragment fragment = owner.fragment;
                DownloadEntry entry = owner.fragment.entries.get(position);
                // Rename works from this stored path, while delete and share rebuild the path from
                // the entry's name through DownloadPathResolver.
                String path = entry.path;
                String name = entry.name;
                // Strips the extension for editing, so "clip.mp4" becomes "clip". A name with no
                // '.' is given whole.
                String substring = name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
                final EditText input = new EditText(fragment.getActivity());
                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                input.setLayoutParams(lp);
                input.setText(substring);
                input.setCursorVisible(true);
                input.setTextColor(Color.BLACK);
                // Places the cursor after the text, so typing appends to the base name.
                Selection.setSelection(input.getText(), substring.length());
                // Uses the androidx Builder with the yourDialog theme, unlike the framework
                // AlertDialog used for delete.
                Builder dialog = new Builder(new ContextThemeWrapper(fragment.getActivity(), R.style.yourDialog));
                dialog.setView(input);
                dialog.setMessage("Type new name:");
                // RenameFileListener updates this entry object in place and writes it back to the
                // repository.
                RenameFileListener listener = new RenameFileListener(fragment, input, path, entry);
                dialog.setPositiveButton("OK", listener);
                // The listener does nothing; the alert dialog closes itself after any button
                // click, so CANCEL only dismisses it.
                NoopDialogListener listener1 = new NoopDialogListener(fragment);
                dialog.setNegativeButton("CANCEL", listener1);
                dialog.create().show();
                break;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("video/*");
                // The text pairs the app name with a store link built from this app's package
                // name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, owner.fragment.getResources().getString(R.string.app_name)+ " Create By : https://play.google.com/store/apps/details?id=" +owner.fragment.getActivity().getPackageName());
                // The stream URI goes through the FileProvider from API 23 on. The path is resolved
                // from the entry's name.
                sendIntent.putExtra(Intent.EXTRA_STREAM,( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?(FileProvider.getUriForFile(owner.fragment.getActivity(), owner.fragment.getActivity().getPackageName() + ".provider",
                        new File(DownloadPathResolver.getInstance().resolve(owner.fragment.entries.get(position).name).getAbsolutePath()))):
                        (Uri.fromFile(new File(DownloadPathResolver.getInstance().resolve(owner.fragment.entries.get(position).name).getAbsolutePath()))));
                // The FileProvider URI resolves only if the manifest declares a provider whose
                // authority is the package name plus ".provider".
                owner.fragment.startActivity(Intent.createChooser(sendIntent, "Share video using"));
                break;
        }
        // Returns true for every item, including ids not handled above, so the click always counts
        // as consumed.
        return true;
    }

    public ItemMenuListener(DownloadItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
