package ads;

import android.app.Application;

/**
 * The application base of the ad-supported app.
 */
public class AdApplication extends Application {
}
