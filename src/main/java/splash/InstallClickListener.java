/*
 * Click handler for the moved-app prompt that sends the user to the store listing of the package
 * given at construction, started from the splash activity.
 */
package splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SplashScreen;

/**
 * The moved-app prompt's button: opens the store page of the new app's package.
 */
public class InstallClickListener implements View.OnClickListener {
    public final S_TD_SplashScreen activity;
    public final String packageName;

    public InstallClickListener(S_TD_SplashScreen activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // The package name is appended unescaped; startActivity throws ActivityNotFoundException
        // when no installed app can view the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
