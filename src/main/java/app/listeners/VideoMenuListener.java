/*
 * Handles the popup menu for one video in the VD1_Videos_act list, chosen by item id. Delete asks
 * for confirmation, then removes the file and the list entry; play passes a local player intent to
 * VD1_Videos_act.openVideoAfterAd; property fills a full-screen details dialog; share sends the
 * file to an app chooser. Every branch reads the video at position in activity.videoList at the
 * moment it runs, so position must still index that list.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.videodownload.DownloadHelper;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_VideoLocalPlayAct2;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Videos_act;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;

public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VD1_Videos_act activity;
    public final int position;

    public VideoMenuListener(VD1_Videos_act activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, including unknown ids, so the click is always reported as
        // handled.
        switch (item.getItemId()) {
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure you want delete this?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on YES, and the path is read when the user confirms, not when
                        // the menu opened.
                        File file = new File(activity.videoList.get(position).path);
                        file.getPath();
                        if (file.exists()) {
                            file.delete();
                        }
                        // The list entry is removed whether or not a file existed at the path, and
                        // the adapter is told the whole data set changed.
                        activity.videoList.remove(position);
                        activity.videoAdapter.notifyDataSetChanged();
                        // A scan broadcast for the deleted path lets the media store update its
                        // record of that file.
                        Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri contentUri = null;
                        // The media scanner reads only file URIs, on every API level.
                        contentUri = Uri.fromFile(file);
                        scanFileIntent.setData(contentUri);

                        activity.sendBroadcast(scanFileIntent);
                        // When the last video is removed, the empty-state layout replaces the
                        // recycler.
                        if (activity.videoList.size() == 0) {
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                            activity.videosRecycler.setVisibility(View.GONE);
                        }

                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                break;

            case R.id.play:

                Intent localPlayIntent = new Intent(this.activity, VD1_VideoLocalPlayAct2.class);
                localPlayIntent.putExtra("URL", this.activity.videoList.get(this.position).path);
                // The intent is not started here; openVideoAfterAd receives it together with the
                // activity.
                VD1_Videos_act.openVideoAfterAd(this.activity, localPlayIntent);
                break;
            case R.id.property:


                // Translucent, untitled, full-screen dialog that is not cancelable, so the
                // tv_cancel view is the way to close it.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.s_DialogAnimation;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.cancel();
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.vd1_dialog_property);
                ((ImageView) dialog.findViewById(R.id.iv_night_mode_view))
                        .setBackgroundColor(DownloadHelper.translucentColor);
                ((TextView) dialog.findViewById(R.id.tv_file_name)).setText(this.activity.videoList.get(this.position).fileName);
                ((TextView) dialog.findViewById(R.id.tv_duration)).setText(this.activity.videoList.get(this.position).duration);
                ((TextView) dialog.findViewById(R.id.tv_location)).setText(this.activity.videoList.get(this.position).path);
                ((TextView) dialog.findViewById(R.id.tv_size)).setText(String.valueOf(this.activity.videoList.get(this.position).size));
                // Size and resolution are shown as raw String.valueOf text with no units; the
                // format row shows the path's extension.
                TextView formatView = (TextView) dialog.findViewById(R.id.tv_format);
                String path = this.activity.videoList.get(this.position).path;
                // File extension: text after the last '.' that follows the last path separator
                String extension;
                // A null path passes null to setText, so the format row stays empty.
                if (path == null) {
                    extension = null;
                } else {
                    int lastSeparator = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
                    int lastDot = path.lastIndexOf('.');
                    // A dot before the last separator belongs to a directory name, so it is
                    // ignored. For example, "/sdcard/Movies/clip.mp4" has its separator at 14 and
                    // its dot at 19, giving "mp4"; "/data/my.dir/video" has its separator at 12
                    // and its dot at 8, giving "".
                    if (lastSeparator > lastDot) {
                        lastDot = -1;
                    }
                    extension = lastDot == -1 ? "" : path.substring(lastDot + 1);
                }
                formatView.setText(extension);
                ((TextView) dialog.findViewById(R.id.tv_resolution)).setText(String.valueOf(this.activity.videoList.get(this.position).resolution));
                ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
            case R.id.share:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // A text extra built from the app name and the package name is sent along with the
                // video.
                intent.putExtra("android.intent.extra.TEXT", activity.getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                Uri contentUri = null;
                // From API 23 the file goes out as a content URI from the FileProvider whose
                // authority is the package name plus ".provider", so a provider with that
                // authority must be declared. Older versions send a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(this.activity.videoList.get(this.position).path));
                } else {
                    contentUri = Uri.fromFile(new File(this.activity.videoList.get(this.position).path));
                }
                intent.putExtra("android.intent.extra.STREAM", contentUri);
                // Wrapped in a chooser, so the user picks the target app each time.
                activity.startActivity(Intent.createChooser(intent, "Share video using"));
                break;
            default:
                break;


        }

        return true;
    }
}
