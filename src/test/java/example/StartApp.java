/*
 * Follows the app's start-up screens one by one under Robolectric, printing the application class,
 * each activity it builds and the point where it stops. It asserts nothing and fails only if a
 * step throws.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: the application and the launcher activity come from the
 * manifest; the main looper runs and each screen that opens is printed, until one waits for the
 * user. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Null when the manifest has no launcher activity, and then no screen is built.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A screen of the app's own opens the next; anything else (none, or a system prompt such
        // as the permission request) waits for the user.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the screen's
            // start-up code has run before the looper is idled.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            // Ten seconds of the app's clock, enough for the splash's delayed steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Takes the first activity this screen started, or null if there is none, and only
            // that one is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("waiting for the user" + (intent == null ? "" : ": " + intent.getAction()));
    }
}
