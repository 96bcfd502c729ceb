/*
 * Static helpers for the screens, stateless except for one lazily built request queue that every
 * caller shares. They check connectivity, hand out that queue, open share, rate and store intents,
 * look up installed packages, give content URIs for files, place output files on external storage
 * and format names, counters and byte sizes for display.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.Locale;

/**
 * Static helpers the screens share: connectivity, the request queue, the store links, files and
 * their sizes.
 */
public class NetworkUtils {
    private static RequestQueue requestQueue;

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Synchronized, so concurrent first calls build and start only one queue; later calls
        // ignore their context, since the cache folder was fixed by the first.
        if (requestQueue == null) {
            // Built from its parts: Volley.newRequestQueue also links the legacy Apache HTTP stack.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Activity activity) {
        try {
            // The store app's market scheme is tried first; when nothing handles it, the web page
            // is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus .provider; FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * The file of that name in the folder of that name on external storage; the folder is made
     * when missing.
     */
    public static File getOutputFile(String folder, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return new File(dir, name);
    }

    public static String makeSavedName(String name) {
        // Prefixing the current time in milliseconds keeps repeated saves of one name apart unless
        // they fall in the same millisecond.
        return System.currentTimeMillis() + "-" + name;
    }

    public static String twoDigits(int value) {
        // Pads to at least two digits: 5 gives 05, 123 stays 123; Locale.US keeps ASCII digits.
        return String.format(Locale.US, "%02d", value);
    }

    public static String formatSize(long bytes) {
        // Below 1024, including zero and negative counts, the size is shown in plain bytes.
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The unit is the whole number of powers of 1024 in the size: 1536 gives a log ratio of
        // about 1.06, so unit 1, 1536 / 1024 = 1.5 and the letter at index 0, giving 1.5 KB.
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
