/*
 * Plain data holder for one row of the more-apps grid, filled once by the constructor and read by
 * MoreAppAdapter; every field stays public and mutable.
 */
package ads;

/**
 * One app of the more-apps grid: the config's fields with a shown rating and size, and whether it
 * is installed.
 */
public class MoreAppItem {
    public String appId;
    public String name;
    /**
     * Used both to look up a launch intent and as the id of the store page.
     */
    public String packageName;
    public String logo;
    public String status;
    public String rating;
    public String size;
    public boolean installed;

    public MoreAppItem(String appId, String name, String packageName, String logo, String status, String rating, String size, boolean installed) {
        this.appId = appId;
        this.name = name;
        this.packageName = packageName;
        this.logo = logo;
        this.status = status;
        this.rating = rating;
        this.size = size;
        this.installed = installed;
    }
}
