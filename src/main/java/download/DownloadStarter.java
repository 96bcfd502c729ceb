/*
 * Copies a status file byte by byte from its source path into the wp subfolder of the folder named
 * after the app, and try-with-resources closes both streams. prepare only computes a target File
 * under the status screen's folder and creates nothing.
 */
package download;

import android.content.Context;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_Whasapp_status_act;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import utils.NetworkUtils;

/**
 * Saves a status: copies the file into the app's "wp" folder, where the saved list finds it.
 */
public class DownloadStarter {

    /**
     * The file a status is saved as: its name under the status screen's app folder.
     */
    public static File prepare(File file) {
        return new File(VD1_Whasapp_status_act.appFolderPath, file.getName());
    }

    public void start(Context context, String srcPath, String name) {
        // NetworkUtils.getOutputFile gives the output location, with the app name plus "/wp" as
        // the folder. An IOException while opening or copying is printed and the copy stops,
        // leaving any partial file.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(NetworkUtils.getOutputFile(context.getString(R.string.app_name) + "/wp", name))) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream. Only n bytes of the 8192-byte buffer are written,
            // so the last, shorter chunk is not padded.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
