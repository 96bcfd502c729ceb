/*
 * Action callback that runs when its action completes. It opens the history entry at position in
 * VD1_SearchAct when the device is online, or otherwise only shows a toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.ads.ActionCallback;
import utils.NetworkUtils;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.HistoryListActions;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;

public class HistorySearchCallback implements ActionCallback {
    public final HistoryListActions outer;
    public final int position;

    public HistorySearchCallback(HistoryListActions outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onComplete() {
        if (NetworkUtils.isOnline(outer.activity)) {
            Intent i = new Intent(outer.activity, VD1_SearchAct.class);
            // The entry's str field is passed under the "URL" extra, with "private" set to false,
            // the same extras the bookmark callback sends.
            i.putExtra("URL", outer.activity.historyEntries.get(position).str);
            i.putExtra("private", false);

            outer.activity.startActivity(i);
        } else {
            Toast.makeText(outer.activity, "Internet Connection not Found!!", Toast.LENGTH_SHORT).show();
        }
    }
}
