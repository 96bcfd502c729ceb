/*
 * AdListener for the small native placement; all of its behaviour comes from MedAdLoadedListener.
 */
package app.ads;

import android.view.ViewGroup;

/**
 * The same as MedAdLoadedListener, for the small placeholder.
 */
public class SmallAdLoadedListener extends MedAdLoadedListener {
    public SmallAdLoadedListener(AdManager2 adManager, ViewGroup container, String layType, String bgColor) {
        super(adManager, container, layType, bgColor);
    }
}
