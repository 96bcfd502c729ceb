/*
 * Shows statuses in a two-page ViewPager, with images on page 0 and videos on page 1. Its tab row
 * gives each tab a plain and a selected view, and exactly one of each pair is visible. onCreate
 * first fills the static folder fields: two candidate statuses folders under external storage and
 * the app's own folder, which it creates together with a wp subfolder. Tab taps move the pager and
 * page scrolling re-syncs the tab views, so both paths apply the same visibility pattern. Back
 * goes through an AdManager2 interstitial.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.download.ui.StatusImageFragment;
import app.download.ui.StatusListFragment;
import app.videodownload.DownloadHelper;

import java.io.File;

public class VD1_Whasapp_status_act extends AppCompatActivity {
    /**
     * Null until onCreate runs; afterwards it names the wp subfolder inside the app folder, not
     * the app folder itself.
     */
    public static String appFolderPath = null;
    public static String statusFolderPath = null;
    public static String businessStatusFolderPath = null;
    public LinearLayout imageTab;
    public LinearLayout imageTabSelected;
    public ViewPager pager;
    public LinearLayout videoTab;
    public LinearLayout videoTabSelected;
    public Fragment[] fragments = new Fragment[2];
    public String[] tabTitles = new String[2];

    /**
     * Pager adapter serving fragments by position from the array it was given.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {
        public Fragment[] fragments;
        public String[] titles;

        public StatusPagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        /**
         * The count comes from titles, while getItem indexes fragments. Both arrays must stay the
         * same length.
         */
        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments[position];
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Both candidate statuses paths are built from the external storage root; neither is
        // checked for existence here.
        statusFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        businessStatusFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        appFolderPath = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name);
        File file = new File(appFolderPath);
        // mkdir makes one level and its result is ignored; the app folder is made first so the wp
        // subfolder has a parent.
        if (!file.exists()) {
            file.mkdir();
        }
        appFolderPath = appFolderPath + "/wp";
        File file2 = new File(appFolderPath);
        if (!file2.exists()) {
            file2.mkdir();
        }
        setContentView(R.layout.vd1_act_whatsapp_status);
        AdManager2.getInstance(this).showBannerAd((ViewGroup)this.findViewById(R.id.native_container),
                "e9e9e9","2",AdManager2.admobNativeIds[2],"");

        AdManager2.getInstance(this).showPromoHeader(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);


        videoTab = findViewById(R.id.iv_video);
        videoTabSelected = findViewById(R.id.iv_video_s);
        imageTab = findViewById(R.id.iv_image);
        imageTabSelected = findViewById(R.id.iv_image_s);
        // Titles and fragments are both length 2, which getCount and getItem rely on.
        fragments = new Fragment[2];
        tabTitles = new String[2];
        tabTitles = new String[]{"Image", "Video"};
        // Index 0 pairs with the "Image" title and index 1 with "Video".
        fragments[0] = new StatusImageFragment();
        fragments[1] = new StatusListFragment();
        pager = findViewById(R.id.viewPager);
        pager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        // A limit of 2 keeps both pages alive, so neither fragment is rebuilt when switching tabs.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
                // onPageScrolled reports the leftmost visible page. The tabs therefore switch to
                // video only once a scroll has fully settled on page 1, and switch back as soon as
                // a drag leaves page 1 toward page 0.
                if (i == 0) {
                    videoTab.setVisibility(0);
                    videoTabSelected.setVisibility(8);
                    imageTab.setVisibility(8);
                    imageTabSelected.setVisibility(0);
                } else if (i == 1) {
                    videoTab.setVisibility(8);
                    videoTabSelected.setVisibility(0);
                    imageTab.setVisibility(0);
                    imageTabSelected.setVisibility(8);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher,this,new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        },"",AdManager2.innerClickCount);


    }

    /**
     * Handles back and the two plain tab views; each tab tap sets the visibility directly and then
     * moves the pager.
     */
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        } else if (i == R.id.iv_image) {
            videoTab.setVisibility(0);
            videoTabSelected.setVisibility(8);
            imageTab.setVisibility(8);
            imageTabSelected.setVisibility(0);
            // setCurrentItem also fires onPageScrolled, which reapplies the same visibility.
            pager.setCurrentItem(0);
        } else if (i == R.id.iv_video) {
            videoTab.setVisibility(8);
            videoTabSelected.setVisibility(0);
            imageTab.setVisibility(0);
            imageTabSelected.setVisibility(8);
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ImageView v1 = (ImageView) findViewById(R.id.iv_night_mode_view);
        v1.setBackgroundColor(DownloadHelper.translucentColor);

                    // Interstitials at indexes 1 and 2 are preloaded on each resume.
                    AdManager2.getInstance(this).preloadInterstitials(this,AdManager2.admobInterstitialIds[1],"");
            AdManager2.getInstance(this).preloadInterstitials(this, AdManager2.admobInterstitialIds[2],"");
    }
}
