package app.listeners;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;

import p.p0_2;

/**
 * Implements p0_2.a_2 and keeps the main activity; no methods are declared here.
 */
public class MainActivityCallback implements p0_2.a_2 {
    public final VD1_MainActivity activity;

    public MainActivityCallback(VD1_MainActivity activity) {
        this.activity = activity;
    }
}
