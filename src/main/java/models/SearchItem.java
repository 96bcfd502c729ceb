/*
 * A plain holder whose name serves as both the list label and the download file name.
 */
package models;

/**
 * One video offered for download: its address and the file name it gets.
 */
public class SearchItem {
    public String url;
    public String name;
}
