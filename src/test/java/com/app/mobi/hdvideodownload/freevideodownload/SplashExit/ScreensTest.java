/*
 * Drives the screens that follow the splash with Robolectric clicks and checks which activity or
 * link each opens next. The ad settings are static fields of AdManager2 shared by every screen.
 * Each test therefore starts from resetAds and sets only the fields it needs. More-apps lists are
 * seeded into the ad_pref store before a screen reads them. Grids fill after a connectivity
 * broadcast, which networkChange sends before idling the main looper. Most checks pop the next
 * started activity, so each assertion uses up one launch and the order of clicks matters.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;
import com.app.mobi.hdvideodownload.freevideodownload.ContinueActivity;
import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ExitActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_FirstSplashActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SecondSplashActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_ThankyouActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdManager2;

/**
 * The screens after the splash: the more-apps grids, start, exit, thank-you and continue, and the
 * ad manager's callbacks they go on with.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The store link that every rate button is expected to open.
     */
    static final String RATE = "market://details?id=" + SplashScreenTest.PKG;

    @Before
    public void setUp() {
        SplashScreenTest.resetAds();
    }

    /**
     * Stores a JSON array under key in ad_pref, one app per package, using the package as id, name
     * and package name, with an empty logo and status "1". commit writes it before the screen is
     * built.
     */
    static void moreApps(String key, String... packages) throws Exception {
        JSONArray apps = new JSONArray();
        for (String pkg : packages) {
            apps.put(new JSONObject().put("app_id", pkg).put("app_name", pkg).put("app_packageName", pkg)
                    .put("app_logo", "").put("app_status", "1"));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", 0).edit().putString(key, apps.toString()).commit();
    }

    /** What the system sends when a receiver for it is registered and on each network change. */
    static void networkChange() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Sending only queues the broadcast; idling the looper runs the receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(Activity activity) {
        // Pops the launch, so the next call sees the launch after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstSplashShowsOtherAppsAndGetStartedOpensTheSecondSplash() throws Exception {
        // The app's own package sits between two others, so the grid count shows it was left out.
        moreApps("MORE_APP_SPLASH", "other.one", SplashScreenTest.PKG, "other.two");
        S_TD_FirstSplashActivity first = Robolectric.buildActivity(S_TD_FirstSplashActivity.class).setup().get();
        // Creating the screen requests storage permission with request code 111, the code the
        // refusal test answers.
        assertEquals(111, shadowOf(first).getLastRequestedPermission().requestCode);
        networkChange();
        RecyclerView grid = first.findViewById(R.id.rvApplist);
        // The app itself is left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, first.findViewById(R.id.no_internet).getVisibility());
        first.findViewById(R.id.ll_getstart).performClick();
        assertEquals(S_TD_SecondSplashActivity.class.getName(), next(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void firstSplashWithoutAppsShowsNoInternetAndClosesWhenStorageIsRefused() {
        // No more-apps list is stored, so refresh finds nothing to show.
        S_TD_FirstSplashActivity first = Robolectric.buildActivity(S_TD_FirstSplashActivity.class).setup().get();
        first.findViewById(R.id.iv_refresh).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.no_internet).getVisibility());
        assertFalse(first.isFinishing());
        // One denied permission of the two, result -1, is enough to close the screen.
        first.onRequestPermissionsResult(111, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0, -1});
        assertTrue(first.isFinishing());
    }

    @Test
    public void secondSplashButtonsAndBackToTheExitScreen() {
        S_TD_SecondSplashActivity second = Robolectric.buildActivity(S_TD_SecondSplashActivity.class).setup().get();
        // With extraScreen1 at its reset value "1", start goes through ContinueActivity; with "0"
        // it goes straight to the main screen.
        second.findViewById(R.id.iv_start).performClick();
        assertEquals(ContinueActivity.class.getName(), next(second));
        AdManager2.extraScreen1 = "0";
        second.findViewById(R.id.iv_start).performClick();
        assertEquals(VD1_MainActivity.class.getName(), next(second));
        // The more button opens whatever accountLink holds when it is clicked.
        AdManager2.accountLink = "https://example.com/apps";
        second.findViewById(R.id.iv_more).performClick();
        assertEquals("https://example.com/apps", shadowOf(second).getNextStartedActivity().getDataString());
        second.findViewById(R.id.iv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(second).getNextStartedActivity().getAction());
        second.findViewById(R.id.iv_rate).performClick();
        assertEquals(RATE, shadowOf(second).getNextStartedActivity().getDataString());
        AdManager2.privacyPolicyLink = "https://example.com/privacy";
        second.findViewById(R.id.iv_privacy).performClick();
        // The web screen is built from the intent the privacy button launched, to check that it
        // loads privacyPolicyLink.
        S_TD_WebActivity web = Robolectric.buildActivity(S_TD_WebActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
        assertEquals("https://example.com/privacy", shadowOf(web.webView).getLastLoadedUrl());
        // With exitScreen "1", back opens the exit screen for a result with request code 3.
        second.onBackPressed();
        assertEquals(3, shadowOf(second).getNextStartedActivityForResult().requestCode);
        // The exit screen closing with OK closes this one too.
        shadowOf(second).receiveResult(new Intent(second, S_TD_ExitActivity.class), Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());
    }

    @Test
    public void withoutTheExitScreenBackMustBePressedTwice() {
        // With exitScreen "0" there is no exit screen: the first back leaves this screen open and
        // only the second finishes it.
        AdManager2.exitScreen = "0";
        S_TD_SecondSplashActivity second = Robolectric.buildActivity(S_TD_SecondSplashActivity.class).setup().get();
        second.onBackPressed();
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void exitDialogRatesClosesAndExitsToTheThankYouScreenWhoseButtonsRateReturnOrExit() throws Exception {
        moreApps("MORE_APP_EXIT", "other.one");
        S_TD_ExitActivity exit = Robolectric.buildActivity(S_TD_ExitActivity.class).setup().get();
        networkChange();
        // One stored app gives one grid item once the network change has been delivered.
        assertEquals(1, ((RecyclerView) exit.findViewById(R.id.rvApplist)).getAdapter().getItemCount());
        exit.findViewById(R.id.iv_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_rate_ratenow).performClick();
        assertEquals(RATE, shadowOf(exit).getNextStartedActivity().getDataString());
        // Close hides the dialog without leaving the screen, so exit can be clicked again.
        dialog.findViewById(R.id.iv_rate_close).performClick();
        assertFalse(dialog.isShowing());
        exit.findViewById(R.id.iv_exit).performClick();
        // Exit from the dialog starts the thank-you screen, sets RESULT_OK and finishes. RESULT_OK
        // is the result the second splash closes itself on.
        dialog.findViewById(R.id.iv_rate_exit).performClick();
        assertEquals(S_TD_ThankyouActivity.class.getName(), next(exit));
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());

        S_TD_ThankyouActivity thanks = Robolectric.buildActivity(S_TD_ThankyouActivity.class).setup().get();
        thanks.findViewById(R.id.exit_rate).performClick();
        assertEquals(RATE, shadowOf(thanks).getNextStartedActivity().getDataString());
        // Cancel returns to the first splash and finishes; exit only finishes, which a fresh
        // screen is built below to check.
        thanks.findViewById(R.id.exit_dialog_cancel).performClick();
        assertEquals(S_TD_FirstSplashActivity.class.getName(), next(thanks));
        assertTrue(thanks.isFinishing());
        thanks = Robolectric.buildActivity(S_TD_ThankyouActivity.class).setup().get();
        thanks.findViewById(R.id.exit_dialog_exit).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void continueScreenPromoAsksBeforeOpeningItsLinkThenContinueRateAndBack() {
        // With the promo button on, the first slot shows the promo and the second slot stays
        // hidden.
        AdManager2.promoLinkButton = "1";
        AdManager2.promoLink = "https://example.com/promo";
        ContinueActivity screen = Robolectric.buildActivity(ContinueActivity.class).setup().get();
        ViewGroup slot = screen.findViewById(R.id.rl_anim1);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_anim2).getVisibility());
        slot.findViewById(R.id.iv_anim).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the promo only opens a confirmation; nothing has been launched yet.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so any work the positive button posts runs before the launch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/promo", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.ll_continue).performClick();
        assertEquals(VD1_MainActivity.class.getName(), next(screen));
        screen.findViewById(R.id.ll_rate).performClick();
        assertEquals(RATE, shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialsRunTheCallbackOnceWhenNothingIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager2 ads = AdManager2.getInstance(activity);
        AtomicInteger runs = new AtomicInteger();
        // Ads off.
        AdManager2.adShowStatus = 0;
        // With adShowStatus 0 the callback runs at once and no ad is tried.
        ads.showInterstitial(R.mipmap.ic_launcher, activity, runs::incrementAndGet, "", 0);
        assertEquals(1, runs.get());
        // Ads on, every platform tried, none loads.
        AdManager2.adShowStatus = 1;
        AdManager2.admobShowStatus = 1;
        AdManager2.facebookShowStatus = 1;
        AdManager2.admobInterstitialIds[1] = "admob-id";
        ads.preloadInterstitials(activity, "admob-id", "facebook-id");
        // Both platforms are listed but neither has an ad loaded, so the callback runs exactly
        // once more, bringing the count to 2.
        ads.showInterstitial(R.mipmap.ic_launcher, activity, runs::incrementAndGet, "Admob,Facebookaudiencenetwork", 0);
        assertEquals(2, runs.get());
        // No callback is left waiting, so nothing can run it a second time later.
        assertNull(AdManager2.pendingCallback);
    }
}
