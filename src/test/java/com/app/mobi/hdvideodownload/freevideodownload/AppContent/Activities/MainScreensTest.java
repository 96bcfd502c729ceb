/*
 * Before each test this base class takes the Robolectric application and puts back the static
 * state the main screens share, so no test sees what an earlier one left. Subclasses then use its
 * helpers: cut the network, reach the preferences stored under the package name, pop started
 * activities, answer the latest alert dialog, and fetch list rows after a manual layout.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AdManager2;
import app.videodownload.DownloadHelper;

/**
 * Shared set-up of the main, bookmark, history, settings and videos screen tests: the statics
 * these screens share start from their defaults in each test; going offline and row lookup.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreensTest {
    public Application app;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        // The ad manager keeps the preferences of the test that built it.
        AdManager2.instance = null;
        // Statics outlive a test within the same JVM, so the search URL and private mode are put
        // back here.
        DownloadHelper.googleUrl = "www.google.com";
        VD1_MainActivity.privateMode = false;
    }

    public void goOffline() {
        // With a null active network, connectivity checks see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    public Intent nextStarted() {
        // Each call consumes one started intent and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Answers the latest confirmation; the dialog hands the click on through the main looper. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at a position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // The list has no window to lay it out, so it is measured and laid out by hand at
        // 1080×1920. Only after that do holders exist for the positions that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
