package app.ads;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.personal.adsdk.CustomAppOpenAds_Activity;
import com.personal.adsdk.CustomIntAds_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.internal.aq;
import app.ads.internal.ar;
import app.ads.internal.au;
import app.ads.internal.bu;
import app.ads.internal.cr;
import app.ads.internal.dr;
import app.ads.internal.hf0;
import app.ads.internal.hv;
import app.ads.internal.l50;
import app.ads.internal.mx;
import app.ads.internal.nt;
import app.ads.internal.ot;
import app.ads.internal.p50;
import app.ads.internal.rp;
import app.ads.internal.rt;
import app.ads.internal.s80;
import app.ads.internal.st;
import app.ads.internal.tr;
import app.ads.internal.tt;
import app.ads.internal.uq;
import app.ads.internal.ut;
import app.ads.internal.yu;

/**
 * Manages loading and displaying all ad types (AdMob, Facebook Audience Network,
 * and custom ads) across native, interstitial, and app-open formats.
 *
 * <p>Uses SharedPreferences-based persistence and counter-based rotation of ad IDs
 * and ad platforms.
 */
public class AdManager2 {
    /**
     * Built on every showInterstitialWithProgress call, including calls that never show it.
     */
    public Dialog progressDialog;

    /**
     * Null until a load succeeds, and set back to null when a load fails.
     * showInterstitialWithProgress treats any non-null value as ready to show.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;
    /**
     * Rebuilt on each showBannerAd call. Element 0 is the platform being tried now, and
     * tryNextNative drops it before moving on.
     */
    public ArrayList<String> nativeSequence = new ArrayList<>();
    /**
     * Rebuilt on each interstitial ad turn in showInterstitial. showNextInterstitial removes the
     * head before trying the next platform.
     */
    public ArrayList<String> interstitialSequence = new ArrayList<>();

    /**
     * Native ad IDs currently in use.
     */
    public String admobNativeId;
    public String facebookNativeId;

    /**
     * Global static instance of the AdManager, initialized by getInstance().
     */
    public static AdManager2 instance;

    /**
     * Stores the current Activity context.
     * WARNING: This is a static field and is prone to memory leaks if not managed carefully.
     * This class relies on external calls to getInstance(activity) to keep the reference fresh.
     */
    public static Activity currentActivity;

    /**
     * Counter specifically for Native Ad platform rotation.
     */
    public static int nativeCounter = -1;

    /**
     * Counter for Interstitial Ad frequency logic.
     */
    public static int interstitialCounter = -1;

    /**
     * Counter for Interstitial Ad platform rotation (e.g., alternate AdMob/FAN).
     */
    public static int interstitialRotationCounter = -1;

    /**
     * One static slot shared by the interstitial and app-open flows. Each new show call overwrites
     * any callback still waiting.
     */
    public static ActionCallback pendingCallback; // unified callback for all ads

    /**
     * Assigned by the constructor and again in showAppOpenAd. Every method here reads it, so
     * getInstance must have run first.
     */
    public static SharedPreferences prefs;


    // ✅ Links & App Config
    /**
     * Link to the app's privacy policy, fetched from settings.
     */
    public static String privacyPolicyLink = "";
    /**
     * Account link, fetched from settings.
     */
    public static String accountLink = "";
    /**
     * Status flag for showing an update dialog (0=off, 1=on).
     */
    public static int updateDialogStatus;
    /**
     * Setting indicating whether a dialog should be shown before an ad (0=off, 1=on).
     */
    public static int dialogBeforeAd;
    /**
     * Status flag for whether to redirect to another app (0=off, 1=on).
     */
    public static int redirectOtherAppStatus;
    /**
     * Overall ad display status (0 = ads disabled).
     */
    public static int adShowStatus = 1;
    /**
     * Click count threshold for showing main screen ad.
     */
    public static int mainClickCount;
    /**
     * Click count threshold for showing inner screen ad.
     */
    public static int innerClickCount;

    // ✅ Ad IDs lists (indexed per type)
    // AdMob IDs are stored from index 1, Facebook IDs from index 0.
    /**
     * List of AdMob Banner Ad IDs.
     */
    public static String[] admobBannerIds = {"", "", "", "", "", ""};
    /**
     * List of AdMob Interstitial Ad IDs.
     */
    public static String[] admobInterstitialIds = {"", "", "", "", "", ""};
    /**
     * List of AdMob Native Ad IDs.
     */
    public static String[] admobNativeIds = {"", "", "", "", "", ""};
    /**
     * List of AdMob App Open Ad IDs.
     */
    public static String[] admobAppOpenIds = {"", "", ""};


    /**
     * List of Facebook Interstitial Ad IDs.
     */
    public static String[] facebookInterstitialIds = {"", "", "", "", "", ""};
    /**
     * List of Facebook Banner Ad IDs (for standard banners).
     */
    public static String[] facebookBannerIds = {"", "", "", "", "", ""};
    /**
     * List of Facebook Native Banner Ad IDs.
     */
    public static String[] facebookNativeBannerIds = {"", "", "", "", "", ""};
    /**
     * List of Facebook Native Ad IDs.
     */
    public static String[] facebookNativeIds = {"", "", "", "", "", ""};

    // ✅ Extra Features / Cross Promotion
    /**
     * Status flag for showing the promotion link button.
     */
    public static String promoLinkButton = "0";
    /**
     * URL for the cross-promotion link.
     */
    public static String promoLink = "";
    /**
     * Image URL for the cross-promotion card.
     */
    public static String promoImage = "";

    // Second cross-promotion elements.
    public static String secondPromoLinkButton = "0";
    public static String secondPromoLink = "";
    public static String secondPromoImage = "";

    // Third cross-promotion elements.
    public static String thirdPromoLinkButton = "0";
    public static String thirdPromoLink = "";
    public static String thirdPromoImage = "";

    // ✅ Header settings
    /**
     * Status flag for showing the header (0=off, 1=on).
     */
    public static String headerPromoStatus = "0";
    /**
     * URL for the header cross-promotion link.
     */
    public static String headerPromoLink = "";
    /**
     * Image URL for the header cross-promotion banner.
     */
    public static String headerImage = "";

    // ✅ Screen targeting toggles
    public static String extraScreen1 = "1";

    public static String customAdsInterstitial = "1";
    public static String splashScreen = "1";
    public static String exitScreen = "1";

    // ✅ Ad status
    /**
     * Status flag for AdMob ads (0=off, 1=on).
     */
    public static int admobShowStatus = 0;
    /**
     * Status flag for Facebook ads (0=off, 1=on).
     */
    public static int facebookShowStatus = 0;
    /**
     * Status flag for custom ads (0=off, 1=on).
     */
    public static int customAdsShowStatus = 0;

    // ✅ Load type
    /**
     * Controls how AdMob IDs are selected (0 = counter rotation, 2 = sequential fallback).
     */
    public static int admobLoadType = 0;
    /**
     * Controls how Facebook IDs are selected (0 = counter rotation, 2 = sequential fallback).
     */
    public static int facebookLoadType = 0;

    /**
     * List of custom ads loaded from the "ad_pref" preferences.
     */
    public static List<AdItem> adList = new ArrayList<>();


    /**
     * Creates the manager and applies the cached configuration, if any.
     *
     * @param context The Activity context.
     */
    public AdManager2(Activity context) {
        // Set first because parseSettings and the helpers reach the activity only through this
        // static field.
        currentActivity = context;

        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String savedResponse = prefs.getString("response", "");

        // Every new manager starts the rotation counters at zero, so the first getRotatedAdId call
        // for a format uses counter 1.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("count_admob_B", 0);
        edit.putInt("count_admob_I", 0);
        edit.putInt("count_admob_N", 0);
        edit.putInt("count_facebook_B", 0);
        edit.putInt("count_facebook_NB", 0);
        edit.putInt("count_facebook_I", 0);
        edit.putInt("count_facebook_N", 0);
        edit.commit();

        // An empty or unparsable cached response leaves every field at its declared default.
        if (!savedResponse.isEmpty()) {
            try {
                JSONObject jobj = new JSONObject(savedResponse);
                parseSettings(jobj);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads and displays a native ad based on the selected ad platform and layout type.
     *
     * @param adsType       The platform to use ("Admob", "Facebookaudiencenetwork", "MyCustomAds").
     * @param fl            The container where the ad view will be inserted.
     * @param layType       The layout type ("1" for Medium, "2" for Small, "3" for Exit).
     * @param viewbackcolor The hex color string for the background view.
     */
    public final void loadNativeAd(final String adsType, final ViewGroup fl, final String layType, String viewbackcolor) {
        // adsType must match a platform name exactly, including case. Any other name, or a
        // platform whose status is not 1, falls through to tryNextNative.
        if (adsType.equals("Admob") && admobShowStatus == 1) {
            // admobNativeId must be non-null here; showBannerAd assigns it before calling. Under
            // load types 0 and 2, or the value "random", it is replaced by the next rotated native
            // ID, which is "" when no native IDs are configured.
            if ((admobLoadType == 0 || admobLoadType == 2 || admobNativeId.equals("random")) && !admobNativeId.isEmpty()) {
                admobNativeId = getRotatedAdId("Admob", "N");
            }

            if (layType.equals("1")) {
                View adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);

                LinearLayout l = adUnit.findViewById(R.id.ll_space);
                // parseColor throws IllegalArgumentException unless the value after the added '#'
                // is 6 or 8 hex digits. Callers pass the colour without '#', e.g. "FFFFFF".
                l.setBackgroundColor(Color.parseColor("#" + viewbackcolor));

                NativeAdView adView = adUnit.findViewById(R.id.adview);
                // The layout is attached before the request is sent. The ad view starts invisible,
                // and nothing in this method makes it visible.
                fl.removeAllViews();
                fl.addView(adUnit);
                adView.setVisibility(View.INVISIBLE);

                // admobShowStatus is already 1 on this path, so only an empty ID sends control to
                // the next platform.
                if (!admobNativeId.isEmpty() && admobShowStatus != 0) {
                    Preconditions.checkNotNull(currentActivity, "context cannot be null");
                    ar clientFactory = cr.a.c;
                    p50 adapterCreator = new p50();
                    tr loader = (tr) new uq(clientFactory, currentActivity, admobNativeId, adapterCreator).d(currentActivity, false);
                    try {
                        loader.c4(new s80(new MedNativeListener(this, adView)));
                    } catch (RemoteException e) {
                    }
                    try {
                        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
                        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
                        nativeAdOptions.setVideoOptions(videoOptions.build());
                        NativeAdOptions d2 = nativeAdOptions.build();
                        loader.g1(new mx(d2));
                    } catch (RemoteException e) {
                    }
                    try {
                        loader.f1(new rp(new MedAdLoadedListener(this, fl, layType, viewbackcolor)));
                    } catch (RemoteException e) {
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(currentActivity, loader.b(), aq.a);
                    } catch (RemoteException e) {
                        // If building the loader throws, a fallback object is used so the request
                        // call below still has a target.
                        adLoader = new AdLoader(currentActivity, new au(new bu()), aq.a);
                    }
                    nt requestBuilder = new nt();
                    requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                    ot adRequest = new ot(requestBuilder);
                    try {
                        adLoader.c.e0(adLoader.a.a(adLoader.b, adRequest));
                    } catch (RemoteException e) {
                    }
                } else {
                    tryNextNative(fl, layType, viewbackcolor);
                }
            } else if (layType.equals("2")) {
                View adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
                LinearLayout l = adUnit.findViewById(R.id.ll_space);
                l.setBackgroundColor(Color.parseColor("#" + viewbackcolor));

                NativeAdView adView = adUnit.findViewById(R.id.adview);

                fl.removeAllViews();
                fl.addView(adUnit);
                adView.setVisibility(View.INVISIBLE);

                if (!admobNativeId.isEmpty() && admobShowStatus != 0) {
                    Preconditions.checkNotNull(currentActivity, "context cannot be null");
                    ar clientFactory = cr.a.c;
                    p50 adapterCreator = new p50();
                    tr loader = (tr) new uq(clientFactory, currentActivity, admobNativeId, adapterCreator).d(currentActivity, false);
                    try {
                        loader.c4(new s80(new SmallNativeListener(this, adView)));
                    } catch (RemoteException e) {
                    }

                    // Unlike the medium and exit layouts, the small layout sets no native ad
                    // options.
                    try {
                        loader.f1(new rp(new SmallAdLoadedListener(this, fl, layType, viewbackcolor)));
                    } catch (RemoteException e) {
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(currentActivity, loader.b(), aq.a);
                    } catch (RemoteException e) {
                        adLoader = new AdLoader(currentActivity, new au(new bu()), aq.a);
                    }
                    nt requestBuilder = new nt();
                    requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                    ot adRequest = new ot(requestBuilder);
                    try {
                        adLoader.c.e0(adLoader.a.a(adLoader.b, adRequest));
                    } catch (RemoteException e) {
                    }
                } else {

                    tryNextNative(fl, layType, viewbackcolor);
                }
            } else if (layType.equals("3")) {
                View adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_exit, null);
                LinearLayout l = adUnit.findViewById(R.id.ll_space);
                l.setBackgroundColor(Color.parseColor("#" + viewbackcolor));

                NativeAdView adView = adUnit.findViewById(R.id.adview);
                fl.removeAllViews();
                fl.addView(adUnit);

                adView.setVisibility(View.INVISIBLE);
                if (!admobNativeId.isEmpty() && admobShowStatus != 0) {
                    Preconditions.checkNotNull(currentActivity, "context cannot be null");

                    ar clientFactory = cr.a.c;
                    p50 adapterCreator = new p50();
                    tr loader = (tr) new uq(clientFactory, currentActivity, admobNativeId, adapterCreator).d(currentActivity, false);
                    try {
                        loader.c4(new s80(new ExitNativeListener(this, adView)));
                    } catch (RemoteException e) {
                    }
                    try {
                        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
                        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
                        nativeAdOptions.setVideoOptions(videoOptions.build());
                        NativeAdOptions d2 = nativeAdOptions.build();
                        loader.g1(new mx(d2));
                    } catch (RemoteException e) {
                    }
                    try {
                        loader.f1(new rp(new ExitAdLoadedListener(this, fl, layType, viewbackcolor)));
                    } catch (RemoteException e) {
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(currentActivity, loader.b(), aq.a);
                    } catch (RemoteException e) {
                        adLoader = new AdLoader(currentActivity, new au(new bu()), aq.a);
                    }
                    nt requestBuilder = new nt();
                    requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                    ot adRequest = new ot(requestBuilder);
                    try {
                        adLoader.c.e0(adLoader.a.a(adLoader.b, adRequest));
                    } catch (RemoteException e) {
                    }
                } else {
                    tryNextNative(fl, layType, viewbackcolor);
                }
            }
        } else if (adsType.equals("Facebookaudiencenetwork") && facebookShowStatus == 1) {
            if ((facebookLoadType == 0 || facebookLoadType == 2 || facebookNativeId.equals("random")) && !facebookNativeId.isEmpty()) {
                facebookNativeId = getRotatedAdId("Facebookaudiencenetwork", "N");
            }
        } else if (adsType.equals("MyCustomAds") && customAdsShowStatus == 1) {
            // "na" in admobNativeId turns custom native ads off entirely: nothing is shown and the
            // sequence does not move on.
            if (admobNativeId.equalsIgnoreCase("na")) {
                return;
            }
            AdItem currentAd = pickAdByFormat("Native");
            if (currentAd != null) {
                // The medium layout is the default when layType is not 1, 2 or 3.
                View customBanner = LayoutInflater.from(currentActivity).inflate(R.layout.cust_med_native, fl, false);

                // Inflate layout based on type
                if (layType.equals("1")) {
                    customBanner = LayoutInflater.from(currentActivity).inflate(R.layout.cust_med_native, fl, false);

                } else if (layType.equals("2")) {
                    customBanner = LayoutInflater.from(currentActivity).inflate(R.layout.cust_small_native, fl, false);

                } else if (layType.equals("3")) {

                    customBanner = LayoutInflater.from(currentActivity).inflate(R.layout.cust_exit_native, fl, false);
                }

                ImageView img = customBanner.findViewById(R.id.iv_banner);
                ImageView imgLogo = customBanner.findViewById(R.id.iv_logo);
                TextView tv_appname = customBanner.findViewById(R.id.tv_appname);
                LinearLayout ll_app_panel = customBanner.findViewById(R.id.ll_app_panel);
                RatingBar ratingbar = customBanner.findViewById(R.id.ad_stars);
                TextView tv_rating = customBanner.findViewById(R.id.tv_rating);
                TextView tv_download = customBanner.findViewById(R.id.tv_download);
                TextView tv_desc = customBanner.findViewById(R.id.tv_desc);
                Button btn_install = customBanner.findViewById(R.id.btn_install);

                // Populate data
                Glide
                        .with(currentActivity)
                        .load(currentAd.banner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new CustomNativeRequestListener(this, fl, layType, viewbackcolor))
                        .into(img);

                Glide
                        .with(currentActivity)
                        .load(currentAd.logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgLogo);

                // A packageName containing "http" marks a web-link entry: the app panel is hidden
                // and the button reads Play Now.
                if (currentAd.packageName.contains("http")) {
                    tv_appname.setText("Play & Win Coins Daily.");
                    ll_app_panel.setVisibility(View.GONE);
                    btn_install.setText("Play Now");
                } else {
                    // Only the text before the first '/' of appName is shown; "Maps/Navigation"
                    // shows "Maps".
                    String[] getFirstword = currentAd.appName.split("/");
                    tv_appname.setText(getFirstword[0].trim());
                    ll_app_panel.setVisibility(View.VISIBLE);
                    btn_install.setText("Install");
                }
                // rating must be a numeric string such as "4.5". An empty or non-numeric value
                // throws NumberFormatException.
                ratingbar.setRating(Float.parseFloat(currentAd.rating));

                tv_rating.setText("(" + currentAd.rating + ")");
                tv_download.setText(currentAd.download + " +");

                tv_desc.setText(currentAd.shortDescription.trim());
                btn_install.setOnClickListener(new CustomNativeClickListener(this, currentAd));

                fl.removeAllViews();
                fl.addView(customBanner);
                // Advancing this count makes the next pickAdByFormat("Native") call choose the
                // following matching ad.
                nativeDisplayCount++;
            } else {
                tryNextNative(fl, layType, viewbackcolor);
            }
        } else {
            tryNextNative(fl, layType, viewbackcolor);
        }
    }

    /**
     * Returns one custom ad whose comma-separated adFormat lists targetFormat, or null when none
     * match.
     */
    public AdItem pickAdByFormat(String targetFormat) {

        List<AdItem> dbList = new ArrayList<>();
        // Entries are read from "ad_pref" only while the cache is empty, so an empty stored list
        // is reread on every call.
        if (adList.size() == 0) {
            SharedPreferences prefs = currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                JSONArray jsonarray = new JSONArray(prefs.getString("Advertise_List", ""));
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    AdItem db = new AdItem();
                    // The value is discarded, but a missing or non-integer ad_id throws and stops
                    // parsing. Entries added before that point are still cached.
                    jsonobject.getInt("ad_id");
                    db.appName = jsonobject.getString("app_name");
                    db.packageName = jsonobject.getString("app_packageName");
                    db.logo = jsonobject.getString("app_logo");
                    db.banner = jsonobject.getString("app_banner");
                    db.shortDescription = jsonobject.getString("app_shortDecription");
                    db.rating = jsonobject.getString("app_rating");
                    db.download = jsonobject.getString("app_download");
                    db.adFormat = jsonobject.getString("app_AdFormat");
                    dbList.add(db);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            adList = dbList;
        }

        dbList = new ArrayList<>();
        if (adList.size() != 0) {
            for (int i = 0; i < adList.size(); i++) {
                if (!adList.get(i).adFormat.isEmpty()) {
                    List<String> formatList = Arrays.asList(adList.get(i).adFormat.split(","));
                    // Each token must match exactly, with no trimming. "Native, Interstitial"
                    // matches "Native" but not "Interstitial".
                    if (formatList.contains(targetFormat)) {
                        dbList.add(adList.get(i));
                    }
                }
            }
        }
        int counter = 0;
        // Banner and NativeBanner always return the first match. Other formats rotate by their
        // display count, e.g. 3 matches and a count of 4 pick index 1. An unknown format uses 0.
        if (targetFormat.equals("Banner") || targetFormat.equals("NativeBanner")) {
            counter = 0;
        } else if (targetFormat.equals("Native")) {
            counter = nativeDisplayCount;
        } else if (targetFormat.equals("Interstitial")) {
            counter = interstitialDisplayCount;
        } else if (targetFormat.equals("AppOpen")) {
            counter = appOpenDisplayCount;
        }


        AdItem db = null;
        if (dbList.size() != 0) {
            for (int i = 0; i <= dbList.size(); i++) {
                if (counter % dbList.size() == i) {
                    db = dbList.get(i);
                }
            }
        }
        return db;
    }

    /**
     * Parses the cached configuration data to determine ad settings, rotation
     * strategies, and other app behaviors.
     *
     * @param listener      Callback to handle the response (success, failure, or proceed).
     * @param versionCode   The current app version code for update checking.
     */
    public void fetchConfig(final SplashCallback listener, int versionCode) {

        // Only the cached "response" is read. When it is empty, the listener receives no call at
        // all.
        String res = prefs.getString("response", "");

        // Reset rotation counters
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("count_admob_B", 0);
        edit.putInt("count_admob_I", 0);
        edit.putInt("count_admob_N", 0);

        edit.putInt("count_facebook_B", 0);
        edit.putInt("count_facebook_NB", 0);  // facebook native banner
        edit.putInt("count_facebook_I", 0);
        edit.putInt("count_facebook_N", 0);

        edit.commit();

        if (!res.isEmpty()) {

            try {
                // A parse failure is swallowed, and the checks below run on values stored earlier.
                JSONObject jobj = new JSONObject(res);

                parseSettings(jobj);

                // EXTRA_DATA is optional. A missing block skips onResponse without affecting the
                // rest.
                try {
                    JSONObject obj = jobj.getJSONObject("EXTRA_DATA");
                    listener.onResponse(obj);
                    String res2 = jobj.getJSONObject("EXTRA_DATA").toString();
                } catch (Exception exp) {
                    String exp2 = exp.getMessage();
                }


            } catch (Exception e) {

            }


            // Redirect mode reports the new package name and stops: proceed is not called and no
            // ad SDK is initialised.
            if (redirectOtherAppStatus == 1) {
                String app_newPackageName = prefs.getString("app_newPackageName", "");
                listener.onInstall(app_newPackageName);
            } else {

                // The parsed flag and the stored app_updateAppDialogStatus must both be 1.
                // parseSettings writes the same value to both.
                if (updateDialogStatus == 1) {

                    int appupdateDialogStatus = prefs.getInt("app_updateAppDialogStatus", 0);

                    boolean checkip = false;

                    if (appupdateDialogStatus == 1) {

                        String app_version = prefs.getString("app_versionCode", "");
                        // app_versionCode lists the version codes that must update, e.g. "12,13"
                        // blocks versionCode 13. Entries are not trimmed, so "12, 13" does not
                        // match 13.
                        String[] separated = app_version.split(",");
                        String vstr = versionCode + "";

                        try {
                            checkip = Arrays.asList(separated).contains(vstr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A match sends the store page for this package through onUpdate and returns
                    // before proceed or any SDK initialisation.
                    if (checkip) {
                        String appURL = "https://play.google.com/store/apps/details?id=" + currentActivity.getPackageName();
                        listener.onUpdate(appURL);
                        return;
                    }
                }

                listener.proceed();

                // SDK initialisation happens after proceed, so the listener continues before ads
                // are ready.
                if (admobShowStatus == 1) {
                    // Initialize the Mobile Ads SDK
                    Activity activity = currentActivity;
                    AdsInitCallback initCallback = new AdsInitCallback();
                    ut mobileAds = ut.a();
                    // If e is already set, the callback is only queued. Otherwise e is set before
                    // the work starts, so a later call queues instead of repeating it.
                    synchronized (mobileAds.c) {
                        if (mobileAds.e) {
                            ut.a().b.add(initCallback);
                        } else if (mobileAds.f) {
                            mobileAds.c();
                        } else {
                            mobileAds.e = true;
                            ut.a().b.add(initCallback);
                            if (activity == null) {
                                throw new IllegalArgumentException("Context cannot be null.");
                            }
                            try {
                                if (l50.a == null) {
                                    l50.a = new l50();
                                }
                                l50.a.a(activity, null);
                                mobileAds.d(activity);
                                mobileAds.d.u2(new tt(mobileAds));
                                mobileAds.d.R3(new p50());
                                mobileAds.d.b();
                                mobileAds.d.f2(null, ObjectWrapper.wrap(null));
                                hv.a(activity);
                                yu<Boolean> flag = hv.j3;
                                if (!dr.a.d.a(flag).booleanValue() && !mobileAds.b().endsWith("0")) {
                                    mobileAds.h = new st(mobileAds);
                                    hf0.a.post(new rt(mobileAds, initCallback));
                                }
                            } catch (RemoteException e) {
                            }
                        }
                    }
                }

                if (facebookShowStatus == 1) {
                    AudienceNetworkAds.initialize(currentActivity); // initializing sdk
                    AdSettings.addTestDevice("HASHED ID");
                }
            }
        }
    }

    /**
     * YES runs callback.onConfirm() and then closes the dialog; NO only closes it. The activity
     * must still be alive to show the dialog.
     */
    public void showRedirectDialog(final Activity activity, final AdManager2.RedirectCallback callback) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want to redirect to the web?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.onConfirm();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * Preloads both AdMob and Facebook interstitial ads when ads are enabled and
     * the ID to load differs from the one last requested.
     *
     * @param activity      The current Activity context.
     * @param admobI        Calculated next AdMob ID.
     * @param facebookI     Calculated next Facebook ID.
     */
    public void preloadInterstitials(Activity activity, String admobI, String facebookI) {
        // Load type 2 ignores the passed IDs and restarts from the first configured ID. This also
        // resets the stored remainder used on later failures.
        if (admobLoadType == 2) {
            admobI = nextAdId("Admob", "I", "First");
        }
        if (facebookLoadType == 2) {
            facebookI = nextAdId("Facebookaudiencenetwork", "I", "First");
        }
        if (adShowStatus != 0) {

            if (admobShowStatus == 1 && (!admobI.isEmpty())) {
                // The load is skipped when the ID equals the one last requested. Under load type
                // 0, loadAdmobInterstitial swaps in a rotated ID, so the stored value is the
                // rotated one rather than the one passed.
                if (!admobInterstitialId.equals(admobI)) {
                    // Only load if the ID is new
                    loadAdmobInterstitial(activity, admobI);
                }
            }
            if (facebookShowStatus == 1 && (!facebookI.isEmpty())) {
                if (!facebookInterstitialId.equals(facebookI)) {
                    // Only load if the ID is new
                    loadFacebookInterstitial(activity, facebookI);
                }
            }
        }
    }

    /**
     * Only custom app-open ads are shown here. The callback is handed to CustomAppOpenAds_Activity
     * through its static fields; otherwise it runs at once.
     */
    public void showAppOpenAd(android.content.Context contextObj, final ActionCallback callback) {
        pendingCallback = callback;
        if (adShowStatus == 0) {
            callback.onComplete();
        } else {
            prefs = currentActivity.getSharedPreferences(currentActivity.getPackageName(), Context.MODE_PRIVATE);
            boolean showAppOpen = prefs.getBoolean("app_AppOpenAdStatus", false);
            if (showAppOpen) {
                // "na" in either slot switches app-open ads off and completes the callback
                // immediately.
                if (admobInterstitialIds[3].equalsIgnoreCase("na") || admobAppOpenIds[1].equalsIgnoreCase("na")) {
                    if (pendingCallback != null) pendingCallback.onComplete();
                } else {
                    AdItem customAds = AdManager2.getInstance(currentActivity).pickAdByFormat("AppOpen");
                    if (customAds != null) {
                        CustomAppOpenAds_Activity.activity = currentActivity;
                        CustomAppOpenAds_Activity.adItem = customAds;
                        CustomAppOpenAds_Activity.callback = pendingCallback;
                        // Returning here keeps pendingCallback set, since the launched activity
                        // holds the same callback.
                        currentActivity.startActivity(new Intent(CustomAppOpenAds_Activity.activity, CustomAppOpenAds_Activity.class));
                        return;
                    } else {
                        if (pendingCallback != null) pendingCallback.onComplete();
                    }
                }
            } else {
                if (pendingCallback != null) pendingCallback.onComplete();
            }
        }
        // Every path that ran the callback ends here, so the slot never keeps a finished callback.
        pendingCallback = null;
    }


    /**
     * Exceptions from starting the activity, such as having no handler for the link, are
     * swallowed, and nothing opens.
     */
    public void openCustomTab(Activity context, String link) {
        try {
            boolean chromeInstalled = isPackageInstalled(context, "com.android.chrome");
            // The two branches differ only in setPackage. When that browser is absent, any
            // ACTION_VIEW handler may take the link, and the extras are only hints.
            if (chromeInstalled) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle b = new Bundle();
                // The Custom Tabs protocol expects the session extra to be present, even with a
                // null binder, for the intent to open as a custom tab.
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));

                // The enter animation goes in the startActivity options. The exit animation
                // travels as an extra for the browser to play on close.
                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(link));
                context.startActivity(intent, bundle);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));

                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(link));
                context.startActivity(intent, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Per-format rotation counts read by pickAdByFormat. Within this class only nativeDisplayCount
     * is ever advanced.
     */
    public static int nativeDisplayCount = 0;
    public static int interstitialDisplayCount = 0;
    public static int appOpenDisplayCount = 0;

    /**
     * Displays an interstitial ad. This method handles the logic for showing custom ads
     * or standard ads with a brief loading dialog (if dialogBeforeAd == 1).
     *
     * @param type          Drawable resource shown as logo in the loading dialog.
     * @param context       The current Activity context.
     * @param callback      Callback to execute after the ad is closed or if no ad is available.
     * @param adSequence    Comma-separated list of ad platforms (e.g., "Admob,Facebookaudiencenetwork").
     * @param clickCntAppear Counter threshold for when to display the ad.
     */
    public void showInterstitial(final int type, final Context context, final ActionCallback callback, String adSequence, int clickCntAppear) {
        // The callback is stored before the ads-off check so that later completion paths can find
        // it.
        pendingCallback = callback;
        // interstitialCounter starts at -1, so the first call sees 0.
        interstitialCounter += 1;
        if (AdManager2.adShowStatus == 0) {
            callback.onComplete();
        } else {
            // A clickCntAppear of 0 makes every call an ad turn and avoids a modulo by zero. With
            // 3 (a configured 2 plus the 1 added in parseSettings), calls 1, 4 and 7 are ad turns
            // (counter 0, 3, 6).
            if (clickCntAppear == 0 || interstitialCounter % clickCntAppear == 0) {

                interstitialRotationCounter += 1;
                int howShow = prefs.getInt("app_howShowAdInterstitial", 0); // Default to 0 (rotation sequence)
                String adPlaformSeq = prefs.getString("app_adPlatformSequenceInterstitial", "");
                String alernateAdShow = prefs.getString("app_alernateAdShowInterstitial", "");

                // A non-empty adSequence overrides both the stored mode and the stored list,
                // forcing plain sequence mode.
                if (!adSequence.isEmpty()) {
                    adPlaformSeq = adSequence;
                    howShow = 0; // Use provided sequence if available
                }

                interstitialSequence = new ArrayList<String>();

                if (howShow == 0 && !adPlaformSeq.isEmpty()) {
                    String[] separated = adPlaformSeq.split(",");
                    for (int k = 0; k < separated.length; k++) {
                        interstitialSequence.add(separated[k]);
                    }
                } else if (howShow == 1 && !alernateAdShow.isEmpty()) {
                    // Alternate mode picks one platform by interstitialRotationCounter, then
                    // appends the main sequence without it. For example, alternate
                    // "Admob,Facebookaudiencenetwork" with counter 1 and sequence
                    // "Admob,Facebookaudiencenetwork,MyCustomAds" gives Facebookaudiencenetwork,
                    // Admob, MyCustomAds.
                    String[] separated = alernateAdShow.split(",");

                    // Only positions 0 to 10 can be chosen, so at most the first 11 alternate
                    // entries take part.
                    for (int k = 0; k <= 10; k++) {
                        if ((interstitialRotationCounter % separated.length) == k) {
                            interstitialSequence.add(separated[k]);
                        }
                    }

                    String[] separated_aaps = adPlaformSeq.split(",");

                    for (int a = 0; a < separated_aaps.length; a++) {
                        if (interstitialSequence.size() != 0) {
                            if (!interstitialSequence.get(0).equals(separated_aaps[a])) {
                                interstitialSequence.add(separated_aaps[a]);
                            }
                        }
                    }
                } else {
                    // Any other mode, or an empty list, completes the callback at once and leaves
                    // the sequence empty.
                    if (pendingCallback != null) {
                        pendingCallback.onComplete();
                        pendingCallback = null;
                    }
                }


                if (interstitialSequence.size() != 0) {
                    showInterstitialWithProgress(type, interstitialSequence.get(0), context);
                }
                // pendingCallback stays set on this path. It runs when the sequence is exhausted
                // or an ad finishes.
                return;

            } else {
                // Calls that are not ad turns may still show a custom interstitial when
                // customAdsInterstitial is "1".
                if (customAdsInterstitial.equals("1")) {
                    AdItem customAds = AdManager2.getInstance(currentActivity).pickAdByFormat("Interstitial");
                    if (customAds != null) {
                        try {
                            CustomIntAds_Activity.show(currentActivity, pendingCallback, customAds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning keeps pendingCallback set, because the custom interstitial
                        // activity received it.
                        return;
                    } else {
                        if (pendingCallback != null) pendingCallback.onComplete();
                    }
                } else {
                    if (pendingCallback != null) pendingCallback.onComplete();
                }
            }
        }
        pendingCallback = null;
    }

    /**
     * Inflates the native ad layout and initiates the loading of a native ad into that layout.
     * This method sets up the ad holder structure but calls loadNativeAd() to fetch the actual ad content.
     *
     * @param linearLayout  The container where the ad view is placed.
     * @param bgColor       The hex color string for the banner background.
     * @param layType       The layout type ("1", "2", or "3").
     * @param admobAid      The AdMob Ad ID to use.
     * @param facebookAid   The Facebook Ad ID to use.
     */
    public void showBannerAd(ViewGroup linearLayout, String bgColor, String layType, String admobAid, String facebookAid) {

        // This is a placeholder, and the medium layout is used when layType is not 1, 2 or 3. For
        // AdMob and custom ads, loadNativeAd inflates its own copy and replaces this one.
        View adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);

        // Inflate layout based on type
        if (layType.equals("1")) {
            // The medium layout takes 40% of the screen height, e.g. 2000 px gives 800 px.
            // FrameLayout params assume the container's parent is a FrameLayout.
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (40 * (currentActivity.getResources().getDisplayMetrics().heightPixels)) / 100));
            adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);

        } else if (layType.equals("2")) {
            adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);

        } else if (layType.equals("3")) {
            adUnit = currentActivity.getLayoutInflater().inflate(R.layout.ad_unit_admob_exit, null);
        }

        LinearLayout l = adUnit.findViewById(R.id.ll_space);
        l.setBackgroundColor(Color.parseColor("#" + bgColor));

        NativeAdView adView = adUnit.findViewById(R.id.adview);

        linearLayout.removeAllViews();
        linearLayout.addView(adUnit);
        adView.setVisibility(View.INVISIBLE);

        // Assigned before the status check because loadNativeAd reads these fields instead of
        // taking IDs as arguments.
        admobNativeId = admobAid;
        facebookNativeId = facebookAid;

        if (adShowStatus != 0) {
            // nativeCounter starts at -1, so the first banner uses alternate position 0.
            nativeCounter += 1;
            int howShow = prefs.getInt("app_howShowAdNative", 0);
            String adPlaformSeq = prefs.getString("app_adPlatformSequenceNative", "");
            String alernateAdShow = prefs.getString("app_alernateAdShowNative", "");


            nativeSequence = new ArrayList<String>();

            // Mode 0 uses the main list. Mode 1 puts the rotated alternate platform first and
            // appends the rest. Any other mode, or empty lists, loads nothing and leaves the
            // placeholder in the container.
            if (howShow == 0) {
                if (!adPlaformSeq.isEmpty()) {
                    String[] separated = adPlaformSeq.split(",");
                    for (int k = 0; k < separated.length; k++) {
                        nativeSequence.add(separated[k]);
                    }
                }
            } else if (howShow == 1) {
                if (!alernateAdShow.isEmpty()) {
                    String[] separated = alernateAdShow.split(",");
                    for (int k = 0; k <= 10; k++) {
                        if ((nativeCounter % separated.length) == k) {
                            nativeSequence.add(separated[k]);
                        }
                    }

                    String[] separated_aaps = adPlaformSeq.split(",");
                    for (int a = 0; a < separated_aaps.length; a++) {
                        if (nativeSequence.size() != 0) {
                            if (!nativeSequence.get(0).equals(separated_aaps[a])) {
                                nativeSequence.add(separated_aaps[a]);
                            }
                        }
                    }
                }
            }

            if (nativeSequence.size() != 0) {
                loadNativeAd(nativeSequence.get(0), linearLayout, layType, bgColor);
            }
        }
    }

    /**
     * currentActivity is updated on every call. The manager is built only once per process, so
     * later calls do not reread the cached response.
     */
    public static AdManager2 getInstance(Activity a) {
        currentActivity = a;
        if (instance == null) {
            instance = new AdManager2(a);
        }
        return instance;
    }


    public interface RedirectCallback {
        void onConfirm();
    }

    /**
     * The AdMob interstitial load callback, with the manager and the activity it loads for; the
     * loaded ad's AdmobLoadCallback reloads through them.
     */
    public abstract static class AdLoadHelper extends InterstitialAdLoadCallback {
        public final AdManager2 adManager;
        public final Activity activity;

        public AdLoadHelper(AdManager2 adManager, Activity activity) {
            this.adManager = adManager;
            this.activity = activity;
        }
    }

    /**
     * Displays the loading dialog and initiates the display of the specified ad platform's interstitial.
     *
     * @param type          Drawable resource shown as logo in the loading dialog.
     * @param adType        The current ad platform to attempt to display ("Admob", "Facebookaudiencenetwork", or "MyCustomAds").
     * @param context       The current Activity context.
     */
    public final void showInterstitialWithProgress(int type, String adType, Context context) {
        // Configure the loading dialog
        progressDialog = new Dialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.fb_ad_progress_dialog, null);

        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        iv_logo.setImageResource(type);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // context must be an Activity, because the show and reload calls below cast it.
        if (adType.equals("Admob") && admobShowStatus == 1) {
            if (admobInterstitial != null) {
                if (dialogBeforeAd == 1) {
                    // If set to show "Loading..." dialog before showing the ad
                    progressDialog.show();
                    // A fixed 2-second delay with the dialog up before the ad appears; the ticks
                    // do nothing.
                    CountDownTimer c = new CountDownTimer(2000, 10) {

                        public void onTick(long millisUntilFinished) {
                            // Nothing is updated per tick.
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            // Show the loaded AdMob interstitial ad
                            admobInterstitial.show((Activity) context);
                        }
                    };
                    c.start();
                } else {
                    admobInterstitial.show((Activity) context);
                }
            } else {
                // If AdMob ad is not loaded, try to load one and move to the next ad in the sequence
                if (admobLoadType == 2) {
                    admobInterstitialId = nextAdId("Admob", "I", "First");
                }
                if (!admobInterstitialId.isEmpty()) {
                    loadAdmobInterstitial((Activity) context, admobInterstitialId);
                }
                showNextInterstitial(type, context);
            }
        } else if (adType.equals("Facebookaudiencenetwork") && facebookShowStatus == 1 && facebookInterstitial != null) {
            // A null facebookInterstitial never reaches this branch; it falls to the final else
            // and the next platform.
            if (facebookInterstitial.isAdLoaded()) {
                if (dialogBeforeAd == 1) {

                    progressDialog.show();
                    CountDownTimer c = new CountDownTimer(2000, 100) {

                        public void onTick(long millisUntilFinished) {
                            // Nothing is updated per tick.
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            facebookInterstitial.show();
                        }
                    };
                    c.start();
                } else {
                    facebookInterstitial.show();
                }

            } else {
                if (facebookLoadType == 2) {
                    facebookInterstitialId = nextAdId("Facebookaudiencenetwork", "I", "First");
                }
                loadFacebookInterstitial((Activity) context, facebookInterstitialId);
                showNextInterstitial(type, context);
            }
        } else if (adType.equals("MyCustomAds") && customAdsShowStatus == 1) {
            // "na" in the first AdMob interstitial slot ends the whole sequence and runs the
            // callback without trying later platforms.
            if (admobInterstitialIds[1].equalsIgnoreCase("na")) {
                clearCallback();
                return;
            }
            AdItem customAds = AdManager2.getInstance(currentActivity).pickAdByFormat("Interstitial");
            if (customAds != null) {
                try {
                    // On success the custom activity takes over pendingCallback. If show throws,
                    // the next platform is tried.
                    CustomIntAds_Activity.show(currentActivity, pendingCallback, customAds);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showNextInterstitial(type, context);
        } else {
            showNextInterstitial(type, context);
        }
    }

    /**
     * Generates the next appropriate AdMob or Facebook Interstitial ID for preloading/rotation
     * based on the load type.
     *
     * @param adType   The ad platform ("Admob" or "Facebookaudiencenetwork").
     * @param adFormat The ad format ("I" for Interstitial).
     * @param position The rotation type ("First" for initial load, "Next" for subsequent calls).
     * @return The calculated next Ad ID, or an empty string if no ID is found.
     */
    public final String nextAdId(final String adType, final String adFormat, String position) {
        String Id = "";
        SharedPreferences.Editor edit;

        // "First" returns the first configured ID and stores the rest of the array for later
        // "Next" calls. AdMob reads slot 1 and Facebook slot 0. getIds skips index 0, so AdMob
        // passes its slots from 1 on: ["", A, B] returns A and stores "B".
        if (position.equals("First")) {
            edit = prefs.edit();
            if (adType.equals("Admob")) {
                if (adFormat.equals("I")) {
                    Id = admobInterstitialIds[1]; // Get the first available Admob Interstitial ID

                    edit.putString("ADMOB_I", getIds(Arrays.copyOfRange(admobInterstitialIds, 1, admobInterstitialIds.length)));
                }
            } else if (adType.equals("Facebookaudiencenetwork")) {
                if (adFormat.equals("I")) {
                    Id = facebookInterstitialIds[0]; // Facebook IDs are stored from index 0

                    edit.putString("FACEBOOK_I", getIds(facebookInterstitialIds));
                }
            }
        } else if (position.equals("Next")) {
            edit = prefs.edit();
            if (adType.equals("Admob")) {
                if (adFormat.equals("I")) {
                    // "Next" pops the head of the stored list. "B,C" returns B and stores "C"; "C"
                    // returns C and stores "". After that, calls return "", which stops the retry
                    // chain in the load methods.
                    String idList = prefs.getString("ADMOB_I", "");
                    if (!idList.isEmpty()) {
                        String[] separated = idList.split(",");
                        Id = separated[0]; // Get the next ID in the rotation

                        edit.putString("ADMOB_I", getIds(separated));
                    }
                }
            } else if (adType.equals("Facebookaudiencenetwork")) {
                if (adFormat.equals("I")) {
                    String idList = prefs.getString("FACEBOOK_I", "");
                    if (!idList.isEmpty()) {
                        String[] separated = idList.split(",");
                        Id = separated[0]; // Get the next ID in the rotation

                        edit.putString("FACEBOOK_I", getIds(separated));
                    }
                }
            }

        } else {
            // Any other position returns "" without writing preferences.
            return Id;
        }
        edit.commit();
        return Id;
    }

    /**
     * Helper method to get the next ID from a fixed-size array
     * based on the current display counter in SharedPreferences.
     *
     * @param adType   The ad platform ("Admob" or "Facebookaudiencenetwork").
     * @param adFormat The ad format ("B", "I", "N", "NB").
     * @return The next ID in the rotation, or an empty string if none is found.
     */
    public final String getRotatedAdId(final String adType, final String adFormat) {

        int rotationCounter = 0;
        String[] arr = {"", "", "", "", ""};
        SharedPreferences.Editor edit = prefs.edit();

        if (adType.equals("Admob")) {
            if (adFormat.equals("B")) {
                arr = admobBannerIds;
                // The counter is incremented and committed before selection, so after a reset the
                // first pick uses 1.
                int counter = prefs.getInt("count_admob_B", 0) + 1;
                edit.putInt("count_admob_B", counter);
                rotationCounter = counter;
            } else if (adFormat.equals("I")) {
                arr = admobInterstitialIds;
                int counter = prefs.getInt("count_admob_I", 0) + 1;
                edit.putInt("count_admob_I", counter);
                rotationCounter = counter;
            } else if (adFormat.equals("N")) {
                arr = admobNativeIds;
                int counter = prefs.getInt("count_admob_N", 0) + 1;
                edit.putInt("count_admob_N", counter);
                rotationCounter = counter;
            }
        } else if (adType.equals("Facebookaudiencenetwork")) {
            if (adFormat.equals("B")) {
                arr = facebookBannerIds;
                int counter = prefs.getInt("count_facebook_B", 0) + 1;
                edit.putInt("count_facebook_B", counter);
                rotationCounter = counter;
            } else if (adFormat.equals("I")) {
                arr = facebookInterstitialIds;
                int counter = prefs.getInt("count_facebook_I", 0) + 1;
                edit.putInt("count_facebook_I", counter);
                rotationCounter = counter;
            } else if (adFormat.equals("N")) {
                arr = facebookNativeIds;
                int counter = prefs.getInt("count_facebook_N", 0) + 1;
                edit.putInt("count_facebook_N", counter);
                rotationCounter = counter;
            } else if (adFormat.equals("NB")) {
                arr = facebookNativeBannerIds;
                int counter = prefs.getInt("count_facebook_NB", 0) + 1;
                edit.putInt("count_facebook_NB", counter);
                rotationCounter = counter;
            }
        }
        edit.commit();

        //getting all ad ids, to return items.
        List<String> elements = new ArrayList<String>();

        // Empty slots are skipped, so the rotation covers only configured IDs.
        for (int j = 0; j < arr.length; j++) {
            if (!arr[j].isEmpty())
                elements.add(arr[j]);
        }
        String currentAdId = "";

        // With 3 IDs, counters 1, 2, 3 and 4 pick indexes 1, 2, 0 and 1. Only the first 5
        // non-empty IDs can be picked. An unknown type or format leaves arr empty and returns "".
        if (elements.size() != 0) {
            // Simple round-robin selection based on the counter
            if ((rotationCounter % elements.size()) == 0) {
                currentAdId = elements.get(0);
            } else if ((rotationCounter % elements.size()) == 1) {
                currentAdId = elements.get(1);
            } else if ((rotationCounter % elements.size()) == 2) {
                currentAdId = elements.get(2);
            } else if ((rotationCounter % elements.size()) == 3) {
                currentAdId = elements.get(3);
            } else if ((rotationCounter % elements.size()) == 4) {
                currentAdId = elements.get(4);
            }


        }
        return currentAdId;
    }

    /**
     * Utility method to join an array of IDs into a comma-separated string, excluding the first element
     * and any empty entries. Used for persisting remaining IDs in a rotation list.
     *
     * @param ids The array of Ad IDs.
     * @return A comma-separated string of the remaining IDs.
     */
    public final String getIds(String[] ids) {
        String adIds = "";

        // Index 0 is skipped, so ["x","A","","B"] gives "A,B".
        for (int i = 1; i < ids.length; i++) { // Start at index 1
            if (!ids[i].isEmpty()) {
                if (adIds.isEmpty()) {
                    adIds = ids[i];
                } else {
                    adIds = adIds + "," + ids[i];
                }
            }
        }

        return adIds;
    }

    /**
     * Clears the current pending ad callback and executes it, typically after an ad
     * sequence has completed or failed.
     */
    public void clearCallback() {
        // The callback is nulled after it runs, so a second call does nothing.
        if (pendingCallback != null) {
            pendingCallback.onComplete();
            pendingCallback = null;
        }
    }

    /**
     * On Android 11 and later, the result also depends on the app declaring visibility of the
     * queried package.
     */
    public boolean isPackageInstalled(Activity context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The last interstitial IDs requested. preloadInterstitials compares against them to skip
     * repeat loads.
     */
    public String admobInterstitialId = "";
    public String facebookInterstitialId = "";

    /**
     * Loads an AdMob Interstitial ad asynchronously.
     *
     * @param activity   The current Activity context.
     * @param adId       The specific AdMob Ad ID to load.
     */
    public final void loadAdmobInterstitial(final Activity activity, String adId) {
        // Load type 0 ignores adId and uses the next rotated interstitial ID instead.
        if (admobLoadType == 0) { // Rotate through the configured IDs
            adId = getRotatedAdId("Admob", "I");
        }

        // Recorded before the request, so it names the ID in flight even if the load fails.
        admobInterstitialId = adId;
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, adRequest, new AdLoadHelper(this, activity) {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle loading error
                admobInterstitial = null;
                // On each failure, load type 2 walks the stored ID list until nextAdId returns "".
                if (admobLoadType == 2) { // Positional rotation use case (auto-retry next)
                    String Id = nextAdId("Admob", "I", "Next");
                    admobInterstitialId = Id;
                    if (!admobInterstitialId.isEmpty())
                        loadAdmobInterstitial(activity, admobInterstitialId);
                }
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The object received here becomes the interstitial that
                // showInterstitialWithProgress will show.
                admobInterstitial = interstitialAd;
                // Attach the full screen content callback to manage the ad lifecycle
                admobInterstitial.setFullScreenContentCallback(new AdmobLoadCallback(this));
            }
        });
    }

    /**
     * Loads a Facebook Audience Network Interstitial ad.
     *
     * @param activity   The current Activity context.
     * @param adId       The specific Facebook Ad ID to load.
     */
    public final void loadFacebookInterstitial(final Activity activity, String adId) {
        // Load type 0 ignores adId and uses the next rotated interstitial ID instead.
        if (facebookLoadType == 0) { // Rotate through the configured IDs
            adId = getRotatedAdId("Facebookaudiencenetwork", "I");
        }

        facebookInterstitialId = adId;
        // A new ad object is created on every call, replacing the previous one in the field.
        facebookInterstitial = new InterstitialAd(activity, adId);

        // Load ad with a listener for events
        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Handle loading error
                                super.onError(ad, adError);

                                // On each failure, load type 2 walks the stored ID list until
                                // nextAdId returns "".
                                if (facebookLoadType == 2) { // Positional rotation use case (auto-retry next)
                                    String Id = nextAdId("Facebookaudiencenetwork", "I", "Next");
                                    facebookInterstitialId = Id;
                                    if (!facebookInterstitialId.isEmpty())
                                        loadFacebookInterstitial(activity, facebookInterstitialId);
                                }
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Ad was closed by the user
                                super.onInterstitialDismissed(ad);

                                // A new ad is loaded right after dismissal so one is ready for the
                                // next turn. Load type 2 restarts from the first ID.
                                if (facebookLoadType == 2) {// Positional rotation use case (load next ad for next session)
                                    String Id = nextAdId("Facebookaudiencenetwork", "I", "First");
                                    facebookInterstitialId = Id;
                                    loadFacebookInterstitial(activity, facebookInterstitialId);
                                } else {
                                    loadFacebookInterstitial(activity, facebookInterstitialId);
                                }
                                // The caller's callback runs only after the user closes the ad.
                                AdManager2.this.clearCallback();

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                            }

                        })
                        .build());
    }

    /**
     * Attempts to show the next ad in the interstitial sequence after a failure;
     * clears the callback when the sequence is exhausted.
     *
     * @param type      Drawable resource shown as logo in the loading dialog.
     * @param context   The current Activity context.
     */
    public final void showNextInterstitial(int type, Context context) {
        // The head is the platform just tried. When nothing remains, the callback runs.
        if (interstitialSequence.size() != 0) {
            interstitialSequence.remove(0);
            if (interstitialSequence.size() != 0) {
                showInterstitialWithProgress(type, interstitialSequence.get(0), context);
            } else {
                clearCallback();
            }
        } else {
            clearCallback();
        }
    }

    /**
     * Attempts to load the next ad in the native ad sequence after a failure.
     *
     * @param fl            The container for the ad view.
     * @param layType       The layout type ("1", "2", or "3").
     * @param viewbackcolor The hex color string for the background view.
     */
    public final void tryNextNative(ViewGroup fl, String layType, String viewbackcolor) {
        // When the sequence runs out, nothing else happens: no callback runs, and the container
        // keeps whatever was last placed in it.
        if (nativeSequence.size() != 0) {
            nativeSequence.remove(0);
            if (nativeSequence.size() != 0) {
                loadNativeAd(nativeSequence.get(0), fl, layType, viewbackcolor);
            }
        }
    }

    // ✅ Helper to read int safely
    public final int readInt(JSONObject obj, String key) {
        // A missing key or non-numeric value gives 0. org.json coerces numeric strings such as
        // "1".
        try {
            return obj.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    // ✅ Helper to read string safely
    public final String readString(JSONObject obj, String key) {
        // A missing key gives "". Non-string values come back in their string form.
        try {
            return obj.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    // ========================= PARSER FUNCTION =========================
    public final void parseSettings(JSONObject jobj) {
        try {
            // A missing section stops parsing at that point. Fields assigned earlier keep their
            // new values, and later ones keep the old.
            JSONObject appSetting = jobj.getJSONObject("APP_SETTINGS");

            // ✅ Main Settings
            accountLink = readString(appSetting, "app_accountLink");
            privacyPolicyLink = readString(appSetting, "app_privacyPolicyLink");
            updateDialogStatus = readInt(appSetting, "app_updateAppDialogStatus");
            redirectOtherAppStatus = readInt(appSetting, "app_redirectOtherAppStatus");

            dialogBeforeAd = readInt(appSetting, "app_dialogBeforeAdShow");
            // A missing app_adShowStatus reads as 0, which turns all ads off, unlike the field
            // default of 1.
            adShowStatus = readInt(appSetting, "app_adShowStatus");

            // ✅ Click Counts
            mainClickCount = readInt(appSetting, "app_mainClickCntSwAd");
            // Stored as the configured value plus one so that showInterstitial's modulo skips that
            // many calls between ads. A 2 becomes 3, making one call in three an ad turn; 0 stays
            // 0, making every call an ad turn.
            if (mainClickCount != 0) mainClickCount = mainClickCount + 1;

            innerClickCount = readInt(appSetting, "app_innerClickCntSwAd");
            if (innerClickCount != 0) innerClickCount = innerClickCount + 1;

            // ✅ Extra Features / Cross Promotion
            promoLinkButton = readString(appSetting, "Qurekalinkbutton");
            promoLink = readString(appSetting, "Qurekalink");
            promoImage = readString(appSetting, "Qurekaimage");

            secondPromoLinkButton = readString(appSetting, "PreadChampLinkButton");
            secondPromoLink = readString(appSetting, "PreadChampLink");
            secondPromoImage = readString(appSetting, "PreadChampImage");

            thirdPromoLinkButton = readString(appSetting, "MGLLinkButtton");
            thirdPromoLink = readString(appSetting, "MGLLink");
            thirdPromoImage = readString(appSetting, "MGLImage");

            // ✅ Header Settings
            headerPromoStatus = readString(appSetting, "QurekaHeader");
            headerPromoLink = readString(appSetting, "QurekaHeaderLink");
            headerImage = readString(appSetting, "HeaderImage");

            // ✅ Screen Toggles
            splashScreen = readString(appSetting, "SplshScreen");
            exitScreen = readString(appSetting, "ExitScreen");
            extraScreen1 = readString(appSetting, "ExtraSceen1");
            // Read but not used
            readString(appSetting, "ExtraSceen2");
            customAdsInterstitial = readString(appSetting, "CustomAdsInterstitial");

            // ✅ AppOpen
            boolean adsStatus = readInt(appSetting, "app_AppOpenAdStatus") == 1;

            // ✅ Save to SharedPreferences
            SharedPreferences.Editor edit = prefs.edit();
            // Settings are committed before PLACEMENT is read, so they persist even when the
            // placement block is missing.
            edit.putString("app_name", readString(appSetting, "app_name"));
            edit.putString("app_logo", readString(appSetting, "app_logo"));


            edit.putString("app_privacyPolicyLink", privacyPolicyLink);
            edit.putInt("app_updateAppDialogStatus", updateDialogStatus);
            edit.putString("app_versionCode", readString(appSetting, "app_versionCode"));
            edit.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            edit.putString("app_newPackageName", readString(appSetting, "app_newPackageName"));

            edit.putInt("app_adShowStatus", adShowStatus);

            edit.putInt("app_howShowAdInterstitial", readInt(appSetting, "app_howShowAdInterstitial"));
            edit.putString("app_adPlatformSequenceInterstitial", readString(appSetting, "app_adPlatformSequenceInterstitial"));
            edit.putString("app_alernateAdShowInterstitial", readString(appSetting, "app_alernateAdShowInterstitial"));

            edit.putInt("app_howShowAdNative", readInt(appSetting, "app_howShowAdNative"));
            edit.putString("app_adPlatformSequenceNative", readString(appSetting, "app_adPlatformSequenceNative"));
            edit.putString("app_alernateAdShowNative", readString(appSetting, "app_alernateAdShowNative"));

            edit.putInt("app_howShowAdBanner", readInt(appSetting, "app_howShowAdBanner"));
            edit.putString("app_adPlatformSequenceBanner", readString(appSetting, "app_adPlatformSequenceBanner"));
            edit.putString("app_alernateAdShowBanner", readString(appSetting, "app_alernateAdShowBanner"));

            edit.putInt("app_mainClickCntSwAd", mainClickCount);
            edit.putInt("app_innerClickCntSwAd", innerClickCount);

            // Stored as a boolean because showAppOpenAd reads it with getBoolean.
            edit.putBoolean("app_AppOpenAdStatus", adsStatus);

            edit.commit();

            // ========================= PLACEMENTS =========================

            // ✅ Admob
            JSONObject placementObj = jobj.getJSONObject("PLACEMENT");
            JSONObject adsObj = placementObj.getJSONObject("Admob");

            admobShowStatus = readInt(adsObj, "ad_showAdStatus");
            admobLoadType = readInt(adsObj, "ad_loadAdIdsType");

            readString(adsObj, "AppID");
            // AdMob IDs use slots from 1 upward. Slot 0 stays empty and is skipped by the rotation
            // and by getIds.
            admobBannerIds[1] = readString(adsObj, "Banner1");
            admobInterstitialIds[1] = readString(adsObj, "Interstitial1");
            admobInterstitialIds[2] = readString(adsObj, "Interstitial2");
            admobInterstitialIds[3] = readString(adsObj, "Interstitial3");
            admobInterstitialIds[4] = readString(adsObj, "Interstitial4");
            admobInterstitialIds[5] = readString(adsObj, "Interstitial5");
            admobNativeIds[1] = readString(adsObj, "Native1");
            admobNativeIds[2] = readString(adsObj, "Native2");
            admobNativeIds[3] = readString(adsObj, "Native3");
            admobAppOpenIds[1] = readString(adsObj, "AppOpen1");
            admobAppOpenIds[2] = readString(adsObj, "AppOpen2");

            SharedPreferences.Editor admobEdit = prefs.edit();
            admobEdit.putString("AppOpenID1", admobAppOpenIds[1]);
            admobEdit.putString("AppOpenID2", admobAppOpenIds[2]);
            admobEdit.commit();

            // ✅ Facebook
            JSONObject facebookObj = placementObj.getJSONObject("Facebookaudiencenetwork");
            facebookShowStatus = readInt(facebookObj, "ad_showAdStatus");
            facebookLoadType = readInt(facebookObj, "ad_loadAdIdsType");

            // Audience Network IDs occupy only slot 0, so rotation over these arrays always
            // returns that one ID, or "".
            facebookBannerIds[0] = readString(facebookObj, "Banner1");
            facebookNativeBannerIds[0] = readString(facebookObj, "NativeBanner1");
            facebookInterstitialIds[0] = readString(facebookObj, "Interstitial1");
            facebookNativeIds[0] = readString(facebookObj, "Native1");

            // ✅ Custom Ads
            JSONObject customObj = placementObj.getJSONObject("MyCustomAds");
            customAdsShowStatus = readInt(customObj, "ad_showAdStatus");

        } catch (Exception ignore) {
        }
    }

    /**
     * When headerPromoStatus is "1", each call adds another header view without clearing the
     * container first. Otherwise the container takes the caller's visibility.
     */
    public void showPromoHeader(final Activity activity, final RelativeLayout header_linear, final int visibility) {

        if (headerPromoStatus.equals("1")) {
            header_linear.setVisibility(View.VISIBLE);
            View adanim = activity.getLayoutInflater().inflate(R.layout.qureka_anim_header, null);
            header_linear.addView(adanim);

            ImageView headerview = adanim.findViewById(R.id.iv_anim);
            Glide.with(activity).load(headerImage).into(headerview);

            // A click asks for confirmation before opening headerPromoLink.
            headerview.setOnClickListener(new HeaderClickListener(this, activity));
        } else {
            header_linear.setVisibility(visibility);
        }
    }
}
