/*
 * Orders MediaItem objects by lastModified, larger timestamps first: compare returns 1 when the
 * second item is newer, 0 on ties and -1 otherwise, casting both arguments.
 */
package app.download.ui;

import java.util.Comparator;

public class ModifiedTimeComparator implements Comparator {
    public int compare(Object obj, Object obj2) {
        MediaItem mediaItem = (MediaItem) obj;
        MediaItem mediaItem2 = (MediaItem) obj2;
        long j = mediaItem2.lastModified;
        long j2 = mediaItem.lastModified;
        // newest first
        if (j > j2) {
            return 1;
        }
        return j == j2 ? 0 : -1;
    }

    public ModifiedTimeComparator(SavedListFragment savedListFragment) {
    }
}
