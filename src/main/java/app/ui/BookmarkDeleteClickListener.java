/*
 * Asks for confirmation before a bookmark row is removed. A tap builds a yes/no alert on the
 * activity held by the adapter's listener. YES hands control to BookmarkDeleteListener with the
 * stored position, and NO hands it to BookmarkCancelListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.listeners.BookmarkCancelListener;
import app.listeners.BookmarkDeleteListener;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;

public class BookmarkDeleteClickListener implements View.OnClickListener {

    /**
     * Row index captured when the adapter bound this row.
     */
    public final int position;

    public final BookmarkListAdapter adapter;

    public BookmarkDeleteClickListener(BookmarkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The adapter's listener must be a BookmarkListActions, or this cast throws
        // ClassCastException.
        BookmarkListActions callback = (BookmarkListActions) adapter.listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new BookmarkDeleteListener(callback, position));
        builder.setNegativeButton("NO", new BookmarkCancelListener(callback));
        builder.show();

    }
}
