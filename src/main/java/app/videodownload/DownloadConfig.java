package app.videodownload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadConfig {
    /**
     * Static and shared across the whole process; mediaType starts as "video". The browser's
     * detector reads savedPaths on WebView threads.
     */
    public static List<String> savedPaths = new CopyOnWriteArrayList<>();
    public static String mediaType = "video";
}
