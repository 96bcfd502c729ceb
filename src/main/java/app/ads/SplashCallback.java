package app.ads;

import org.json.JSONObject;

/**
 * The steps of the splash flow that the config reply decides.
 */
public interface SplashCallback {
    /** Goes on to the ads and the next screen. */
    void proceed();

    /** The reply's EXTRA_DATA block. */
    void onResponse(JSONObject response);

    /** The app has moved: the package of the new app to install. */
    void onInstall(String message);

    /** This version must update: its store page. */
    void onUpdate(String message);

    /** The splash starts over. */
    void onRestart();
}
