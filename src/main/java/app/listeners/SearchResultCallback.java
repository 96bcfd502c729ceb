/*
 * Turns a detector's map of video URLs to names into a format-choice dialog and, on the user's
 * pick, queues a download entry. The work runs in three steps: the search UI is switched to its
 * results state on the main thread, a SearchResult is filled on the calling thread, and a second
 * main-thread task shows VideoFormatDialog. That dialog's listener adds the chosen entry to
 * DownloadRepository and pings the activity's handler. A callback built with enabled false ignores
 * all results.
 */
package app.listeners;

import android.app.Dialog;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_SearchAct;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.DownloadEntry;

import app.videodownload.DownloadConfig;
import dialogs.VideoFormatDialog;
import models.SearchItem;
import models.SearchResult;
import downloads.DownloadPathResolver;
import downloads.DownloadRepository;
import detector.Detector;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultCallback implements Detector.Callback {
    public final VD1_SearchAct activity;
    public final boolean enabled;

    public SearchResultCallback(VD1_SearchAct activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onResults(HashMap<String, String> hashMap, String videoURL1, String videoURL) {
        if (!enabled) {
            return;
        }
        // A null or empty map shows nothing, so a lookup that finds no files leaves the screen
        // unchanged.
        if (hashMap != null && !hashMap.isEmpty()) {
            activity.runOnUiThread(new ShowSearchResultRunnable(activity));
            // Each call fills its own result: detector threads may report at the same time
            final SearchResult searchResult = activity.searchResult = new SearchResult();
            ArrayList<SearchItem> string_list = new ArrayList<>();
            // Keys and values come from separate HashMap views; both walk the same table in the
            // same order, so index i pairs a URL with its own name.
            ArrayList<String> keyList = new ArrayList<String>(hashMap.keySet());
            ArrayList<String> valueList = new ArrayList<String>(hashMap.values());
            for (int i = 0; i < hashMap.size(); i++) {
                SearchItem searchItem = new SearchItem();
                searchItem.url = keyList.get(i);
                searchItem.name = valueList.get(i);
                // title is overwritten on each pass, so the result keeps the title parsed from the
                // last value in iteration order.
                searchResult.title = VD1_SearchAct.parseFormat(valueList.get(i));
                string_list.add(searchItem);
            }
            searchResult.items = string_list;
            // The dialog is a view, so it is made and shown on the main thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoFormatDialog dialog = new VideoFormatDialog(activity.context, searchResult);
                    dialog.show();
                    dialog.listener = new VideoFormatDialog.Listener() {
                        @Override
                        public void onDownload(Dialog dialog, String url, String fileName) {
                            dialog.dismiss();
                            // Colons are stripped from the name, so "Clip 10:30.mp4" becomes "Clip
                            // 1030.mp4".
                            if (fileName.contains(":")) {
                                fileName = (fileName.replaceAll(":", ""));
                            }

                            DownloadEntry entry = null;
                            // A name already in the repository gets the current time in
                            // milliseconds and a dash in front, as in "<millis>-Clip.mp4", and the
                            // path is resolved from that new name.
                            if (DownloadRepository.get(activity.context).find(fileName) != null) {
                                String uniqueName = System.currentTimeMillis() + "-" + fileName;
                                entry = new DownloadEntry("", url, DownloadPathResolver.getInstance().resolve(uniqueName), uniqueName, false, false, DownloadConfig.mediaType);
                            } else {
                                entry = new DownloadEntry("", url, DownloadPathResolver.getInstance().resolve(fileName), fileName, false, false, DownloadConfig.mediaType);
                            }
                            DownloadRepository.get(activity.context).add(entry);
                            activity.handler.sendEmptyMessage(2);
                        }

                        @Override
                        public void onCancel(Dialog dialog, String url) {
                            dialog.dismiss();
                        }
                    };
                }
            });
        }
    }
}
