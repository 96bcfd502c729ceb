/*
 * Action callback that runs once its action completes. If the device is online it opens the
 * bookmark at position in VD1_SearchAct; otherwise it only shows a toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.ads.ActionCallback;
import utils.NetworkUtils;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.BookmarkListActions;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;

public class BookmarkSearchCallback implements ActionCallback {
    public final BookmarkListActions outer;
    public final int position;

    public BookmarkSearchCallback(BookmarkListActions outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onComplete() {
        if (NetworkUtils.isOnline(outer.activity)) {
            Intent i = new Intent(outer.activity, VD1_SearchAct.class);
            // The bookmark's url goes under the "URL" extra, and the "private" extra is set to
            // false.
            i.putExtra("URL", outer.activity.bookmarks.get(position).url);
            i.putExtra("private", false);
            outer.activity.startActivity(i);
        } else {
            Toast.makeText(outer.activity, "Internet Connection not Found!!", Toast.LENGTH_SHORT).show();
        }
    }
}
