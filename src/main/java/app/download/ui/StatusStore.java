/*
 * Static state for the whole process: the saved-media list that the saved grid, adapter and click
 * listener share, a VideoItem list, and share text.
 */
package app.download.ui;

import java.util.ArrayList;

import app.listeners.VideoItem;
import app.text.StringUtils;

public class StatusStore {
    public static ArrayList<MediaItem> statusItems = new ArrayList<>();
    public static ArrayList<VideoItem> statusFiles = new ArrayList<>();
    public static String shareText = StringUtils.concat("Download Video status and new image status with using STATUS DOWNLOADER ", "https://play.google.com/store/apps/details?id=com.app.mobi.hdvideodownload.freevideodownload");
}
