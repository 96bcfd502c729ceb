/*
 * Switches the search screen to its results state by selecting the search button and calling
 * showResults; SearchResultCallback posts it to the main thread.
 */
package app.listeners;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;

public class ShowSearchResultRunnable implements Runnable {
    public final VD1_SearchAct activity;

    public ShowSearchResultRunnable(VD1_SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchButton.setSelected(true);
        activity.showResults();
    }
}
