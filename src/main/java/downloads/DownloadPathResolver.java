/*
 * An eagerly created singleton that maps a download name to a File through
 * NetworkUtils.getOutputFile, using the standard Download folder name.
 */
package downloads;

import android.os.Environment;

import java.io.File;

import utils.NetworkUtils;

/**
 * Where a download of a given name is kept: the Download folder of external storage.
 */
public class DownloadPathResolver {
    private static final DownloadPathResolver instance = new DownloadPathResolver();

    public static DownloadPathResolver getInstance() {
        return instance;
    }

    public File resolve(String name) {
        return NetworkUtils.getOutputFile(Environment.DIRECTORY_DOWNLOADS, name);
    }
}
