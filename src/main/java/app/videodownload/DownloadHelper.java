/*
 * Static helpers for the video-download screens. One shows a dialog that pages through five guide
 * images; the other turns a URL into a display name for a recognised site. Neither method keeps
 * state of its own; the only shared state is the public static translucentColor and googleUrl
 * fields.
 */
package app.videodownload;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import app.ui.SlidingImagesPagerAdapter;

public class DownloadHelper {

    /**
     * Background for the iv_night_mode_view image in the guide dialog. It is transparent unless
     * another value is assigned before the dialog is shown.
     */
    public static int translucentColor = Color.TRANSPARENT;

    public static String googleUrl = "www.google.com";


    public static void showHowToUse(final Context context) {


        // Theme_Translucent with no title gives a full-window dialog, and its layout supplies the
        // title text and the close button.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.vd1_dialog_how_to_use);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        // Selecting the title lets it scroll when the layout gives it marquee ellipsizing.
        tv_title.setSelected(true);

        ((ImageView) dialog.findViewById(R.id.iv_night_mode_view)).setBackgroundColor(translucentColor);

        ((ImageView) dialog.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.tv_title)).setText("How To Download");

        ViewPager vpGuide = dialog.findViewById(R.id.vp_guide);
        DotsIndicator indicator = dialog.findViewById(R.id.dots_indicator);

        // Pages appear in this order, and the dots indicator shows one dot for each page.
        ArrayList<Integer> bannerList = new ArrayList<>();

        bannerList.add(R.drawable.vd1_screen_one);
        bannerList.add(R.drawable.vd1_screen_two);
        bannerList.add(R.drawable.vd1_screen_three);
        bannerList.add(R.drawable.vd1_screen_four);
        bannerList.add(R.drawable.vd1_screen_five);


        vpGuide.setAdapter(new SlidingImagesPagerAdapter(context, bannerList));
        // Bound after the adapter is set, so the indicator attaches to a pager that already has
        // its pages.
        indicator.setViewPager(vpGuide);
        dialog.show();

    }

    public static String siteName(String URL) {
        String siteName = "";

        if (URL.contains("google.com")) {
            siteName = "Google";
        } else if (URL.contains("twitter.com")) {
            siteName = "Twitter";
        } else if (URL.contains("vimeo.com")) {
            siteName = "Vimeo";
        } else if (URL.contains("vuclip.com")) {
            siteName = "Vuclip";
        } else if (URL.contains("funnyordie.com")) {
            siteName = "Funnyordie";
        } else if (URL.contains("liveleak.com")) {
            siteName = "Liveleak";
        } else if (URL.contains("tune.pk")) {
            siteName = "Tune.pk";
        } else if (URL.contains("facebook.com")) {
            siteName = "Facebook";
        } else if (URL.contains("instagram.com")) {
            siteName = "Instagram";
        } else if (URL.contains("vshow.me")) {
            siteName = "Vshow";
        } else if (URL.contains("flipagram.com")) {
            siteName = "Flipagram";
        } else if (URL.contains("dailymotion.com")) {
            siteName = "Dailymotion";
        } else if (URL.contains("xnxx.com") || URL.contains("xnxx.org") || URL.contains("xnxx.co")) {
            siteName = "Xnxx";
        } else if (URL.contains("xvideos.com")) {
            siteName = "Xvideos";
        } else if (URL.contains("pornhub.com")) {
            siteName = "Pornhub";
        } else if (URL.contains("xhamster.com")) {
            siteName = "xhamster";
        } else if (URL.contains("youporn.com")) {
            siteName = "youporn";
        } else if (URL.contains("vine.com")) {
            siteName = "Vine";
        } else if (URL.contains("youtube.com")) {
            siteName = "Youtube";
        }
        return siteName;
    }
}
