/*
 * Opens the main activity, taps the how-to-use icon and checks the guide dialog. The dialog must
 * show its title and a pager whose five pages load the five screen drawables in order, and the
 * close icon must dismiss it.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HowToUseGuideTest extends MainScreensTest {

    @Test
    public void guideShowsTheFivePicturesInOrderAndCloses() {
        VD1_MainActivity activity = Robolectric.buildActivity(VD1_MainActivity.class,
                new Intent(app, VD1_MainActivity.class)).setup().get();
        activity.findViewById(R.id.iv_howtouse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("How To Download", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        PagerAdapter pages = ((ViewPager) dialog.findViewById(R.id.vp_guide)).getAdapter();
        int[] pictures = {R.drawable.vd1_screen_one, R.drawable.vd1_screen_two, R.drawable.vd1_screen_three,
                R.drawable.vd1_screen_four, R.drawable.vd1_screen_five};
        assertEquals(pictures.length, pages.getCount());
        // instantiateItem needs a parent to add the page to. A detached FrameLayout serves, and
        // the page view comes back as the item.
        FrameLayout container = new FrameLayout(activity);
        for (int i = 0; i < pictures.length; i++) {
            View page = (View) pages.instantiateItem(container, i);
            ImageView image = page.findViewById(R.id.image);
            // Drawables carry no id, so the shadow's record of the resource each one was loaded
            // from is compared. Pages in the wrong order fail at the first index that differs.
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
