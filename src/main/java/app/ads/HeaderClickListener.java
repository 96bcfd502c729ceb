package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Handles clicks on the header banner by asking before opening the header link.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final AdManager2 adManager;

    public final Activity activity;

    public HeaderClickListener(AdManager2 adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click opens a confirmation dialog, and the header link opens only after the user
        // chooses YES.
        this.adManager.showRedirectDialog(this.activity, new HeaderRedirectCallback(this));
    }
}
