/*
 * Matches each requested address against the regular expressions in DownloadConfig.savedPaths and
 * hands the first match to the callback, along with a file name built by nameOf. The synchronized
 * reported set lets detect run from several threads while still reporting each address once.
 */
package detector;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.videodownload.DownloadConfig;

/**
 * Watches the addresses a page requests: one that matches a pattern of DownloadConfig.savedPaths is
 * a video, reported to the callback on the thread that saw the request, once until reported is
 * cleared.
 */
public class Detector {

    public interface Callback {
        void onResults(HashMap<String, String> urlToName, String videoUrl1, String videoUrl);
    }

    public final Callback callback;
    /**
     * add returns false for an address already present, which is what suppresses a second report;
     * clearing the set lets the same address report again.
     */
    public final Set<String> reported = Collections.synchronizedSet(new HashSet<String>());

    public Detector(Callback callback) {
        this.callback = callback;
    }

    public void detect(String url) {
        for (String pattern : DownloadConfig.savedPaths) {
            // String.matches needs the whole address to fit the pattern, not just a part of it.
            if (url.matches(pattern)) {
                if (reported.add(url)) {
                    HashMap<String, String> found = new HashMap<>();
                    found.put(url, nameOf(url));
                    callback.onResults(found, url, url);
                }
                // Returning after the first matching pattern, whether reported or not, keeps one
                // address from being handled once per pattern.
                return;
            }
        }
    }

    /**
     * The file name in the address, with the video's extension (mp4 when the address shows none).
     */
    public static String nameOf(String url) {
        Matcher format = Pattern.compile("\\.(mp4|3gp|swf|flv)", Pattern.CASE_INSENSITIVE).matcher(url);
        String extension = format.find() ? format.group(1).toLowerCase() : "mp4";
        String segment = Uri.parse(url).getLastPathSegment();
        return (segment == null ? "video" : segment.replaceFirst("\\.[^.]*$", "")) + "." + extension;
    }
}
