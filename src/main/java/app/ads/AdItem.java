/*
 * Field holder for one house ad entry; the native click handler reads packageName as either a
 * store id or a web address.
 */
package app.ads;

/**
 * One house ad of the config reply's "Advertise_List"; adFormat lists the formats it serves,
 * comma-separated.
 */
public class AdItem {
    public String appName;
    public String packageName;
    public String logo;
    public String banner;
    public String shortDescription;
    public String rating;
    public String download;
    public String adFormat;
}
