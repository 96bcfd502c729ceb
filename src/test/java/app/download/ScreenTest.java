/*
 * Base class for the download-screen tests under Robolectric. Before each test it resets the state
 * the screens share. It also gives helpers to lay out fixture files under the emulated external
 * storage, drive the main looper, fetch bound list rows and read the intents a screen starts. A
 * test writes files with write, opens a screen, and calls idle or waitFor so that queued
 * main-thread work runs. It then inspects rows with row and text, and checks navigation with
 * started or chosen.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.download.ui.SavedListFragment;

/**
 * What the screen tests share: files under Robolectric's external storage, the main looper, rows
 * and the activities a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Paths relative to the external storage root. Two are source folders the status screen scans,
     * and SAVED is where a saved status is copied. Tests read files back from SAVED and compare
     * them with what they wrote under the other two.
     */
    static final String STATUSES = "WhatsApp/Media/.Statuses/";
    static final String BUSINESS = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    static final String SAVED = "HD Video Downloader/wp/";

    /**
     * JUnit runs this before every test in every subclass.
     */
    @Before
    public void freshState() throws Exception {
        // Robolectric's MediaPlayer plays only the sources it is told about; these are 1 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Left set by an earlier test that opened a viewer from the saved grid.
        SavedListFragment.activityStarted = false;
        // Drains main-looper work that is already queued, so each test starts from an empty queue.
        idle();
    }

    /**
     * Resolves a path against Robolectric's external storage directory, so the same relative path
     * names the same file in write, read and the assertions.
     */
    static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static File write(File file, String text) throws IOException {
        // Missing parent folders are created first, because Files.write does not create them. With
        // default options an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static File write(String path, String text) throws IOException {
        return write(ext(path), text);
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void idle() {
        // Runs the tasks that are due on the main looper, so posted callbacks take effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until a worker thread's result has reached the screen. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s, when the assertion fails with "timed out". Each pass sleeps 20 ms
        // to let the worker thread progress, then idles so its posted result reaches the views.
        // For example, a result ready after 150 ms is seen on about the eighth pass.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first so that the position has a bound view holder to find.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // The id must name a TextView in the view; any other view type throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent started(Activity activity) {
        // Each call consumes one started intent, so a test that expects two starts needs two
        // calls.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent offered in the chooser that the activity started. */
    static Intent chosen(Activity activity) {
        Intent chooser = started(activity);
        // Checks that the activity started a chooser, then unwraps the intent it offers from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Depth-first search that includes the view itself and visits children in index order. It
     * returns the first view of the given type, or null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
