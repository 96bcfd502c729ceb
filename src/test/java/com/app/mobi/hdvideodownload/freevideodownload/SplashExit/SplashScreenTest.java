/*
 * Tests the launcher screen. It posts a form to a config address, keeps the reply, and from it
 * shows an update or install prompt or picks the first or second splash. serve starts a loopback
 * HTTP server, records the decoded form and answers the current reply, and points the
 * adsdk.config.url system property at it. The request goes through Volley, which delivers on the
 * main looper, so runUntil advances that looper's clock between checks. The ad statics and the
 * property outlive a test, so setUp and stop reset them, and stop also cancels any request still
 * queued.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.VD1_MyApplication;
import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_FirstSplashActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SecondSplashActivity;
import com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities.S_TD_SplashScreen;
import com.personal.adsdk.ADS_SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AdManager2;
import utils.NetworkUtils;

/**
 * The launcher: the config request, the reply's prompts and the choice of the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * The app's package, expected both in the posted form and in the store links.
     */
    static final String PKG = "com.app.mobi.hdvideodownload.freevideodownload";
    HttpServer server;
    /**
     * Read on every request, so a test can change the answer between two launches.
     */
    String reply;
    /**
     * Overwritten by each request, so it holds the last form posted, already URL-decoded.
     */
    String requestBody;

    @Before
    public void setUp() {
        resetAds();
    }

    /** The ad statics the screens share live for the whole run: each test starts from the defaults. */
    static void resetAds() {
        // Dropping the instance keeps a manager built in an earlier test out of the next one.
        AdManager2.instance = null;
        AdManager2.adList = new ArrayList<>();
        AdManager2.pendingCallback = null;
        AdManager2.adShowStatus = 1;
        AdManager2.admobShowStatus = 0;
        AdManager2.facebookShowStatus = 0;
        AdManager2.splashScreen = "1";
        AdManager2.exitScreen = "1";
        AdManager2.extraScreen1 = "1";
        AdManager2.promoLinkButton = "0";
        AdManager2.mainClickCount = 0;
        AdManager2.innerClickCount = 0;
        AdManager2.admobInterstitialIds[1] = "";
        ADS_SplashActivity.needInternet = false;
    }

    @After
    public void stop() {
        resetAds();
        // Cleared so a later test does not send its config request to a server that has been
        // stopped.
        System.clearProperty("adsdk.config.url");
        // Cancels every queued request so no late answer lands in the next test.
        NetworkUtils.getRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the main looper, with its clock, until the condition holds (Volley answers on it). */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each moving the looper clock by 100 ms and sleeping 20 ms for the
        // server thread, about 20 seconds of looper time. The final assert fails if the condition
        // never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A loopback config server that keeps the request's form and answers the current reply. */
    void serve(JSONObject config) throws Exception {
        reply = config.toString();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler answers every path, so the /v1/get_app.php address set below reaches it.
        server.createContext("/", exchange -> {
            // Decoding the form lets the asserts look for plain key=value pairs.
            requestBody = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The body's length is known, so it is sent with a fixed length rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the app's config request at this server; stop clears it again.
        System.setProperty("adsdk.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/get_app.php");
    }

    static JSONObject config(String splashScreen, int updateStatus) throws Exception {
        // Ads are off so no ad is waited for. splashScreen picks the next screen, updateStatus
        // decides whether the update prompt shows, and the version code is "1".
        JSONObject settings = new JSONObject().put("app_adShowStatus", 0).put("SplshScreen", splashScreen)
                .put("app_updateAppDialogStatus", updateStatus).put("app_versionCode", "1");
        JSONObject apps = new JSONObject().put("app_id", "1").put("app_name", "Other").put("app_packageName", "other.app")
                .put("app_logo", "").put("app_status", "1");
        // One more-apps entry, other.app, which the launcher is expected to keep under
        // MORE_APP_SPLASH.
        return new JSONObject().put("APP_SETTINGS", settings).put("MORE_APP_SPLASH", new JSONArray().put(apps))
                .put("need_internet", false);
    }

    static Intent next(Activity activity) {
        // Peeks rather than pops, so repeated calls see the same launch.
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void withNoServerTheSplashGoesOnToTheFirstSplash() throws Exception {
        // No server is started and the property is cleared, so the request fails and the launcher
        // still moves on to the first splash.
        S_TD_SplashScreen splash = Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get();
        runUntil(() -> next(splash) != null);
        assertEquals(S_TD_FirstSplashActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theConfigIsSentAndKeptAndItsSplashScreenChoosesTheSecondSplash() throws Exception {
        // A splash value of "0" sends the launcher to the second splash.
        serve(config("0", 0));
        S_TD_SplashScreen splash = Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get();
        runUntil(() -> next(splash) != null);
        assertEquals(S_TD_SecondSplashActivity.class.getName(), next(splash).getComponent().getClassName());
        // The form carries the package, the visit type of a first run (13421, as the last test
        // shows) and a signature field.
        assertTrue(requestBody, requestBody.contains("PHSUGSG6783019KG=" + PKG));
        assertTrue(requestBody, requestBody.contains("DTNHGNH7843DFGHBSA=13421"));
        assertTrue(requestBody, requestBody.contains("DBMNBXRY4500991G=YOUR_APP_SIGNATURE"));
        // The reply is kept twice: the more-apps list in ad_pref, and the whole reply under
        // response in the store named after the package.
        SharedPreferences adPref = splash.getSharedPreferences("ad_pref", 0);
        assertEquals("other.app", new JSONArray(adPref.getString("MORE_APP_SPLASH", "")).getJSONObject(0).getString("app_packageName"));
        assertTrue(splash.getSharedPreferences(PKG, 0).getString("response", "").contains("APP_SETTINGS"));
    }

    @Test
    public void anUpdateOrAMovedAppGetsItsPromptWhoseButtonOpensTheStorePage() throws Exception {
        // updateStatus 1 brings up the update dialog, which runUntil waits to see showing.
        serve(config("1", 1));
        S_TD_SplashScreen splash = Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView update = dialog.findViewById(R.id.update);
        assertEquals("Update Now", update.getText().toString());
        update.performClick();
        // The button opens the store page of this same package.
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, shadowOf(splash).getNextStartedActivity().getDataString());
        // The splash stays until the app is updated.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());

        // Second launch: update off, redirect on with a new package. The server's reply is changed
        // in place.
        JSONObject moved = config("1", 0);
        moved.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "new.app");
        reply = moved.toString();
        S_TD_SplashScreen again = Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get();
        // Waits for a dialog other than the first, which stays the latest until the new one shows.
        runUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        TextView install = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        assertEquals("Install Now", install.getText().toString());
        install.performClick();
        // The install button opens the store page of the new package, not this one.
        assertEquals("https://play.google.com/store/apps/details?id=new.app", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineWithInternetNeededTheRetryDialogWaitsForTheConnectionAndRetryStartsOver() {
        // need_internet is read from ad_pref; with no active network the retry dialog is already
        // showing after setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", 0).edit().putBoolean("need_internet", true).commit();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        S_TD_SplashScreen splash = Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get();
        TextView retry = ShadowDialog.getLatestDialog().findViewById(R.id.retry_buttton);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Connect to the internet", retry.getText().toString());
        // While offline, retry launches nothing.
        retry.performClick();
        assertNull(next(splash));
        network.setActiveNetworkInfo(online);
        // Once the connection returns, the label reads "Retry" after a second of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Retry", retry.getText().toString());
        // Retry then starts the launcher again and finishes this copy.
        retry.performClick();
        assertEquals(S_TD_SplashScreen.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theApplicationBindsTheDownloadService() {
        // Bound as the application starts; the connection comes on the main looper.
        VD1_MyApplication.downloadService = null;
        ShadowLooper.idleMainLooper();
        assertNotNull(VD1_MyApplication.downloadService);
    }

    @Test
    public void theVisitTypeIsFirstRunThenSameDayThenNewDay() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(PKG, 0);
        // The first launch gives 13421 and a second on the same day 87332. After the stored day is
        // moved into the past, a launch gives 26894.
        assertEquals(13421, Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get().visitType);
        assertEquals(87332, Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get().visitType);
        // A past stored day makes the next launch count as a new day.
        prefs.edit().putString("date", "01-Jan-2000").commit();
        assertEquals(26894, Robolectric.buildActivity(S_TD_SplashScreen.class).setup().get().visitType);
        // The stored day is formatted as dd-MMM-yyyy in US English in India's time zone, so today
        // is formatted the same way to compare.
        SimpleDateFormat day = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        assertEquals(day.format(new Date()), prefs.getString("date", ""));
        // After the first launch, firsttime holds the string "false".
        assertEquals("false", prefs.getString("firsttime", ""));
    }
}
