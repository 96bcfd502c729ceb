/*
 * Opens a full-screen edit dialog for one bookmark, prefilling two text fields with the name and
 * url from the activity's bookmarks list. Cancel goes to BookmarkDismissListener. Confirm passes
 * both fields, the position and the dialog to BookmarkUpdateListener. The window is configured
 * before setContentView, and the dialog is shown last.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.BookmarkDismissListener;
import app.listeners.BookmarkUpdateListener;
import app.videodownload.DownloadHelper;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;
import com.app.mobi.hdvideodownload.freevideodownload.R;

public class BookmarkEditClickListener implements View.OnClickListener {

    public final int position;

    public final BookmarkListAdapter adapter;

    public BookmarkEditClickListener(BookmarkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        BookmarkListActions callback = (BookmarkListActions) adapter.listener;
        Dialog dialog = new Dialog(callback.activity, android.R.style.Theme_Translucent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.s_DialogAnimation;
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches do not close it, so only the cancel and confirm views
        // leave the dialog.
        dialog.setCancelable(false);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.vd1_dialog_bookmark_edit);
        ((ImageView) dialog.findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        EditText titleText = (EditText) dialog.findViewById(R.id.et_title);
        EditText linkText = (EditText) dialog.findViewById(R.id.et_link);
        // position indexes the activity's bookmarks list directly, so it must still be in range
        // when the tap happens; otherwise get throws IndexOutOfBoundsException.
        titleText.setText(callback.activity.bookmarks.get(position).name);
        linkText.setText(callback.activity.bookmarks.get(position).url);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new BookmarkDismissListener(callback, dialog));
        ((TextView) dialog.findViewById(R.id.tv_confirm)).setOnClickListener(new BookmarkUpdateListener(callback, titleText, linkText, position, dialog));
        dialog.show();

    }
}
