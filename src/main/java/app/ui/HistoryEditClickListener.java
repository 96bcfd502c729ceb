/*
 * Opens the same full-screen edit layout used for bookmarks, prefilled from one history entry. The
 * title field gets a name derived from the history string, and the link field gets the string
 * itself. Cancel goes to HistoryDismissListener. Confirm passes the two fields and the dialog,
 * without the position, to AddBookmarkListener.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.AddBookmarkListener;
import app.listeners.HistoryDismissListener;
import app.videodownload.DownloadHelper;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;
import com.app.mobi.hdvideodownload.freevideodownload.R;

public class HistoryEditClickListener implements View.OnClickListener {

    public final int position;

    public final HistoryListAdapter adapter;

    public HistoryEditClickListener(HistoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        HistoryListActions callback = (HistoryListActions) adapter.listener;
        Dialog dialog = new Dialog(callback.activity, android.R.style.Theme_Translucent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.s_DialogAnimation;
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press cannot close it, so only the cancel and confirm views leave the dialog.
        dialog.setCancelable(false);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.vd1_dialog_bookmark_edit);
        ((ImageView) dialog.findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        EditText titleText = (EditText) dialog.findViewById(R.id.et_title);
        EditText linkText = (EditText) dialog.findViewById(R.id.et_link);
        // siteName derives the title from the same string that is shown as the link.
        titleText.setText(DownloadHelper.siteName(callback.activity.historyEntries.get(position).str));
        // position reads the activity's historyEntries, so it must still be in range when the tap
        // happens.
        linkText.setText(callback.activity.historyEntries.get(position).str);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new HistoryDismissListener(callback, dialog));
        ((TextView) dialog.findViewById(R.id.tv_confirm)).setOnClickListener(new AddBookmarkListener(callback, titleText, linkText, dialog));
        dialog.show();

    }
}
