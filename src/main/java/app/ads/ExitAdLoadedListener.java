/*
 * AdListener for the exit native placement; all of its behaviour, including moving on to the next
 * native platform on failure, comes from MedAdLoadedListener.
 */
package app.ads;

import android.view.ViewGroup;

/**
 * The same as MedAdLoadedListener, for the exit placeholder.
 */
public class ExitAdLoadedListener extends MedAdLoadedListener {
    public ExitAdLoadedListener(AdManager2 adManager, ViewGroup container, String layType, String bgColor) {
        super(adManager, container, layType, bgColor);
    }
}
