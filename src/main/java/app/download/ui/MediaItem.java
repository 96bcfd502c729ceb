/*
 * Plain holder for one media file found on disk, with a selection flag.
 */
package app.download.ui;

public class MediaItem {
    public boolean isVideo;
    public long lastModified;
    public String name;
    public String path;
    public boolean selected;
    public String waName;
}
