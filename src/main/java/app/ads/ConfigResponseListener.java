/*
 * Volley success listener for the splash config request. It writes the raw reply to the
 * package-named preferences, copies three JSON lists and the need_internet flag through the editor
 * it was given, and dismisses the dialog. It then hands control to AdManager2.fetchConfig with a
 * relay built around this listener.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;
import com.personal.adsdk.ADS_SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the config reply: whole in the package prefs ("response", parsed by AdManager2) and its
 * lists in "ad_pref" for the other screens. Then AdManager2.fetchConfig chooses between the update
 * and install prompts and going on.
 */
public class ConfigResponseListener implements Response.Listener<String> {
    public final ADS_SplashActivity activity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView retryButton;
    public final Activity context;
    public final SplashCallback callback;
    public final int versionCode;

    public ConfigResponseListener(ADS_SplashActivity activity, SharedPreferences.Editor editor, Dialog dialog, TextView retryButton, Activity context, SplashCallback callback, int versionCode) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
        this.retryButton = retryButton;
        this.context = context;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(String response) {
        // commit writes synchronously, so the raw reply is on disk before fetchConfig below reads
        // it.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("response", response).commit();
        try {
            JSONObject json = new JSONObject(response);
            // A list the reply lacks is stored empty, so its screen shows the no-internet view.
            editor.putString("Advertise_List", json.optString("Advertise_List"));
            editor.putString("MORE_APP_SPLASH", json.optString("MORE_APP_SPLASH"));
            editor.putString("MORE_APP_EXIT", json.optString("MORE_APP_EXIT"));
            // A missing or non-boolean need_internet keeps the current
            // ADS_SplashActivity.needInternet value.
            editor.putBoolean("need_internet", json.optBoolean("need_internet", ADS_SplashActivity.needInternet));
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        AdManager2.getInstance(context).fetchConfig(new SplashAdRelay(this), versionCode);
    }
}
