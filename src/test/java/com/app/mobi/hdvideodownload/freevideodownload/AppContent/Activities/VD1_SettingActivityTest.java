/*
 * Checks the settings screen under Robolectric: the night mode switch, the search engine dialog,
 * and the cache, guide, rate and share rows. Results are read from saved preferences,
 * DownloadHelper statics, dialogs, toasts and started intents, and each test builds its own
 * activity through start().
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.videodownload.DownloadHelper;

public class VD1_SettingActivityTest extends MainScreensTest {

    private VD1_SettingActivity start() {
        return Robolectric.buildActivity(VD1_SettingActivity.class, new Intent(app, VD1_SettingActivity.class)).setup().get();
    }

    /**
     * Reads the drawable resource id that the engine icon was created from.
     */
    private int engineIcon(VD1_SettingActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_search_engine)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nightModeSwitchSavesAndPaintsTheTint() {
        VD1_SettingActivity activity = start();
        Switch nightMode = activity.findViewById(R.id.se_night_mode);
        assertFalse(nightMode.isChecked());
        // Each click flips the switch and saves is_night_mode at once. Turning it on stores the
        // night color in translucentColor and on the overlay; turning it off stores the
        // transparent color.
        nightMode.performClick();
        int night = app.getResources().getColor(R.color.night_mode_color);
        assertTrue(prefs().getBoolean("is_night_mode", false));
        assertEquals(night, DownloadHelper.translucentColor);
        assertEquals(night, ((ColorDrawable) activity.findViewById(R.id.iv_night_mode_view).getBackground()).getColor());

        nightMode.performClick();
        assertFalse(prefs().getBoolean("is_night_mode", true));
        assertEquals(app.getResources().getColor(R.color.transparent), DownloadHelper.translucentColor);
    }

    @Test
    public void searchEngineDialogSavesOnlyOnConfirm() {
        VD1_SettingActivity activity = start();
        assertEquals(R.drawable.vd1_google_search_icon, engineIcon(activity));
        activity.findViewById(R.id.crd_selectsearchengine).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking Bing only moves the tick inside the dialog. Cancel discards the choice, so the
        // stored engine is still "g" or unset, and both read as "g" with that default.
        dialog.findViewById(R.id.ll_bing).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_bing_select).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_google_select).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("g", prefs().getString("search_engine", "g"));

        activity.findViewById(R.id.crd_selectsearchengine).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_bing).performClick();
        // Confirm closes the dialog, writes "b" and updates the icon on the screen.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("b", prefs().getString("search_engine", "g"));
        assertEquals(R.drawable.vd1_bing_search_icon, engineIcon(activity));

        activity.findViewById(R.id.crd_selectsearchengine).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the stored choice ticked, and confirming Google writes "g"
        // back.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_bing_select).getVisibility());
        dialog.findViewById(R.id.ll_google).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("g", prefs().getString("search_engine", "b"));
    }

    @Test
    public void clearCacheHowToRateAndShare() {
        VD1_SettingActivity activity = start();
        // Clearing the cache shows its toast and leaves VD1_MainActivity.nightMode true.
        activity.findViewById(R.id.crd_clearcache).performClick();
        assertTrue(VD1_MainActivity.nightMode);
        assertEquals("Caches Cleared", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.crd_howtodownload).performClick();
        // The guide dialog holds the vp_guide pager, and the pager is visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.vp_guide).isShown());

        activity.findViewById(R.id.crd_rateus).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        activity.findViewById(R.id.crd_shareapp).performClick();
        // Sharing goes through a chooser intent rather than a direct send.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }
}
