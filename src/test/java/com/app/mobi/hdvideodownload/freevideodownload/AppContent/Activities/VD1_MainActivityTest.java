/*
 * Drives the main screen under Robolectric and checks what each action leaves behind: search
 * history rows read back from DBController, the intent started next, toasts, saved preferences and
 * static fields of DownloadHelper. Each test starts a fresh activity, either through start() or
 * through a controller. It types into the search field with search() and reads history() as the
 * stored URL strings in query order. Preferences are committed before the activity is built, so
 * they are already in place when it is created or resumed.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.entities.SearchHistoryEntry;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.videodownload.DownloadHelper;

public class VD1_MainActivityTest extends MainScreensTest {

    /**
     * Builds the activity with an explicit intent and runs it through create, start and resume, so
     * it is ready for clicks.
     */
    private VD1_MainActivity start() {
        return Robolectric.buildActivity(VD1_MainActivity.class, new Intent(app, VD1_MainActivity.class)).setup().get();
    }

    /**
     * Sets the text and then fires the search IME action, the same path a keyboard's search key
     * takes, so the activity's editor listener handles the query.
     */
    private void search(VD1_MainActivity activity, String text) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Keeps only the str field of every stored SearchHistoryEntry; an empty table gives an empty
     * list.
     */
    private List<String> history() {
        List<String> urls = new ArrayList<>();
        for (SearchHistoryEntry entry : DBController.getInstance(app).querySearchHistoryAll()) {
            urls.add(entry.str);
        }
        return urls;
    }

    @Test
    public void searchSavesHistoryAndOpensTheBrowser() {
        VD1_MainActivity activity = start();
        search(activity, "funny cats");

        // With the default engine, the typed words go into the stored Google URL as they are,
        // space included. The browser intent carries only the bare words with the private flag
        // false, and the field is emptied afterwards.
        assertEquals(List.of("https://www.google.com/search?num=20&q=funny cats"), history());
        Intent browser = nextStarted();
        assertEquals(VD1_SearchAct.class.getName(), browser.getComponent().getClassName());
        assertEquals("funny cats", browser.getStringExtra("URL"));
        assertFalse(browser.getBooleanExtra("private", true));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void emptyTextAndOfflineGiveTheirToasts() {
        VD1_MainActivity activity = start();
        // Empty input only shows a toast and stores nothing, as the empty history confirms.
        search(activity, "");
        assertEquals("Please enter url", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());

        goOffline();
        search(activity, "example.com");
        assertEquals("Internet Connection not Found!!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The history entry is written before the online check.
        assertEquals(List.of("http://example.com"), history());
    }

    @Test
    public void historyUrlFollowsTheEngineAndSchemeRules() {
        // Engine "b" is committed before start() so the activity reads it when it is created. Five
        // searches run, but the fifth is made after the static privateMode is set and adds no row,
        // so four remain.
        prefs().edit().putString("search_engine", "b").commit();
        VD1_MainActivity activity = start();
        search(activity, "news");
        search(activity, "m.example.com/a b");
        search(activity, "https://vimeo.com/1");
        search(activity, "file:///sdcard/a.html");
        VD1_MainActivity.privateMode = true;
        search(activity, "secret.org");

        List<String> urls = history();
        assertEquals(4, urls.size());
        assertTrue(urls.contains("https://www.bing.com/search?num=20&q=news"));
        assertTrue(urls.contains("http://m.example.com/ab"));
        assertTrue(urls.contains("https://vimeo.com/1"));
        assertTrue(urls.contains("file:///sdcard/a.html"));
    }

    @Test
    public void buttonsOpenTheirScreensAndSites() {
        VD1_MainActivity activity = start();
        // Three parallel arrays indexed by i hold the button id, the expected screen and the
        // expected URL extra. iv_downloades and ll_finished both open the downloaded list, and
        // only the three social buttons pass a site URL; the rest pass none.
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_downloades, R.id.ll_in_progress, R.id.ll_finished,
                R.id.iv_videos, R.id.iv_setting, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_twitter};
        Class<?>[] screens = {VD1_Whasapp_status_act.class, VD1_DownloadedActiviity.class, VD1_Progress_act.class,
                VD1_DownloadedActiviity.class, VD1_Videos_act.class, VD1_SettingActivity.class,
                VD1_SearchAct.class, VD1_SearchAct.class, VD1_SearchAct.class};
        String[] urls = {null, null, null, null, null, null,
                "https://www.facebook.com", "https://www.instagram.com/", "https://twitter.com"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The next started intent is read once per click, so each intent is matched to its own
            // button.
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("URL"));
        }
        activity.findViewById(R.id.iv_rateus).performClick();
        // Rating opens a market URI built from the app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void menuOpensBookmarksAndHistoryAndTogglesDesktopMode() {
        VD1_MainActivity activity = start();
        activity.findViewById(R.id.iv_option).performClick();
        // The popup menu is read after the click that shows it.
        Menu menu = activity.overflowMenu.getMenu();

        menu.performIdentifierAction(R.id.bookmarks, 0);
        assertEquals(VD1_BookmarkListActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.performIdentifierAction(R.id.history, 0);
        assertEquals(VD1_HistoryListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Item index 2 is the desktop mode entry; its check state follows the desktopview
        // preference.
        assertFalse(menu.getItem(2).isChecked());
        menu.performIdentifierAction(R.id.desktop_mode, 0);
        assertTrue(prefs().getBoolean("desktopview", false));
        // A second activity reads the saved preference when it builds its menu and shows the item
        // checked. A second toggle writes false.
        assertTrue(start().overflowMenu.getMenu().getItem(2).isChecked());
        menu.performIdentifierAction(R.id.desktop_mode, 0);
        assertFalse(prefs().getBoolean("desktopview", true));
    }

    @Test
    public void resumePaintsNightTintAndSearchEngineIcon() {
        prefs().edit().putBoolean("is_night_mode", true).putString("search_engine", "b").commit();
        // Both preferences are committed first, so setup() applies night mode and the Bing icon
        // during the first resume.
        ActivityController<VD1_MainActivity> controller = Robolectric.buildActivity(VD1_MainActivity.class).setup();
        VD1_MainActivity activity = controller.get();
        int night = app.getResources().getColor(R.color.night_mode_color);
        // Night mode puts the same color into the static DownloadHelper.translucentColor and into
        // the overlay view's background.
        assertEquals(night, DownloadHelper.translucentColor);
        assertEquals(night, ((ColorDrawable) activity.findViewById(R.id.iv_night_mode_view).getBackground()).getColor());
        assertEquals(R.drawable.vd1_bing_search_icon, engineIcon(activity));

        prefs().edit().putString("search_engine", "g").commit();
        controller.pause().resume();
        assertEquals(R.drawable.vd1_google_search_icon, engineIcon(activity));
        assertEquals("www.google.com", DownloadHelper.googleUrl);
    }

    /**
     * Returns the drawable resource id recorded by Robolectric's shadow, which tells which engine
     * icon is shown.
     */
    private int engineIcon(VD1_MainActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_search_engine)).getDrawable()).getCreatedFromResId();
    }
}
