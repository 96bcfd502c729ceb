/*
 * Serializable so that it can travel as an Intent extra; all four fields are public strings that
 * start as null.
 */
package models;

import java.io.Serializable;

/**
 * One status file: its name, where it is (filePath), its size as shown, and where a saved copy
 * goes (savedPath). Passed to the status screens as the "status_info" extra.
 */
public class DownloadInfo implements Serializable {
    public String fileName;
    public String filePath;
    public String fileSize;
    public String savedPath;
}
