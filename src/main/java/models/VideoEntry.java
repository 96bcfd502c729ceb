/*
 * A plain holder of display strings and a path for one media store video; the numeric id is its
 * only field that is not text.
 */
package models;

/**
 * One video of the device's media store, as the videos screen lists it.
 */
public class VideoEntry {
    public long id;
    /** The file name without its extension. */
    public String name;
    /** The file name with its extension. */
    public String fileName;
    public String date;
    public String duration;
    public String resolution;
    public String size;
    public String path;
}
