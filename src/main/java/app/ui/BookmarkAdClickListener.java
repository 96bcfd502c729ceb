package app.ui;

import android.view.View;

import app.ads.AdManager2;
import app.listeners.BookmarkSearchCallback;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;
import com.app.mobi.hdvideodownload.freevideodownload.R;

/**
 * Row tap in the bookmark list. The bookmark action for position is passed to showInterstitial as its
 * callback instead of running here.
 */
public class BookmarkAdClickListener implements View.OnClickListener {

    public final int position;

    public final BookmarkListAdapter adapter;

    public BookmarkAdClickListener(BookmarkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // listener must be this callback type; any other listener makes the cast throw
        // ClassCastException.
        BookmarkListActions callback = (BookmarkListActions) adapter.listener;
        AdManager2.getInstance(callback.activity).showInterstitial(R.mipmap.ic_launcher, callback.activity, new BookmarkSearchCallback(callback, position), "", AdManager2.mainClickCount);

    }
}
