/*
 * Click handler for the forced-update prompt that opens the URL it was built with through a view
 * intent started by the splash activity.
 */
package splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SplashScreen;

/**
 * The forced-update prompt's button: opens the app's store page.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final S_TD_SplashScreen activity;
    public final String url;

    public UpdateClickListener(S_TD_SplashScreen activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The URL is parsed as given, so it must be a full URI that some installed app can view.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
