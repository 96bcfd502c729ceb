/*
 * A title plus a non-null list of items that VideoFormatDialog shows in order.
 */
package models;

import java.util.ArrayList;

/**
 * The videos found in a page, as the format dialog lists them under its title.
 */
public class SearchResult {
    public String title;
    public ArrayList<SearchItem> items = new ArrayList<>();
}
