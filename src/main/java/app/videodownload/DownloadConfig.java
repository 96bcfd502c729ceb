package app.videodownload;

import java.util.ArrayList;
import java.util.List;

public class DownloadConfig {
    /**
     * Static and shared across the whole process; mediaType starts as "video".
     */
    public static List<String> savedPaths = new ArrayList<>();
    public static String mediaType = "video";
}
