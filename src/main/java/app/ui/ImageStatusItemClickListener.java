/*
 * Made per row with a fixed position. At tap time it resolves the adapter's listener to an
 * ImageStatusScreen and asks AdManager2 for an interstitial on that screen's fragment activity,
 * with AdManager2.mainClickCount as the count argument.
 */
package app.ui;

import android.view.View;

import app.ads.AdManager2;
import app.download.ui.ImageClickAction;
import app.download.ui.StatusImageFragment.ImageStatusScreen;
import com.app.mobi.hdvideodownload.freevideodownload.R;

/**
 * Item tap in the image status list. It shows an ad and passes ImageClickAction for position as
 * its callback.
 */
public class ImageStatusItemClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is made, so the tap acts on this index even if the list changes
     * before the next bind.
     */
    public final int position;

    public final ImageStatusAdapter adapter;

    public ImageStatusItemClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // listener must be an ImageStatusScreen, or the cast throws.
        ImageStatusScreen screen = (ImageStatusScreen) adapter.listener;
        // getActivity returns null for a fragment detached from its activity, so a tap after
        // detaching passes null here.
        AdManager2.getInstance(screen.fragment.getActivity()).showInterstitial(R.mipmap.ic_launcher, screen.fragment.getActivity(), new ImageClickAction(screen, position), "", AdManager2.mainClickCount);

    }
}
