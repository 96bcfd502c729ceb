/*
 * Shows two pages in a ViewPager, with DownloadListFragment at index 0 and SavedListFragment at
 * index 1, under two tabs that each have a normal and a selected layout. A tab click moves the
 * pager, and the page-scroll listener sets the same four visibilities when the user swipes, so the
 * two paths stay in step. Back goes through an interstitial before the activity finishes. onResume
 * forwards a resume call to the second fragment when its page is current.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.os.Bundle;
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

import app.download.ui.DownloadListFragment;
import app.download.ui.SavedListFragment;

import app.ads.ActionCallback;
import app.ads.AdManager2;

import app.videodownload.DownloadHelper;

public class VD1_DownloadedActiviity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both arrays are replaced in setUpView, where index i in each array describes the same page.
     */
    public Fragment[] fragments = new Fragment[2];
    public String[] titles = new String[2];
    public ViewPager viewPager;

    /**
     * These form two pairs, and in each pair exactly one layout is visible. The visible selected
     * layout marks the current page.
     */
    public LinearLayout historyTab;
    public LinearLayout historyTabSelected;
    public LinearLayout bookmarkTab;
    public LinearLayout bookmarkTabSelected;

    @Override
    public void onBackPressed() {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, VD1_DownloadedActiviity.this, new ActionCallback() {
            @Override
            public void onComplete() {
                finish();

            }
        },"",AdManager2.innerClickCount);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The history tab opens page 1, SavedListFragment, which matches titles[1]. The
            // bookmark tab opens page 0.
            case R.id.iv_history:
                historyTab.setVisibility(View.GONE);
                historyTabSelected.setVisibility(View.VISIBLE);

                bookmarkTab.setVisibility(View.VISIBLE);
                bookmarkTabSelected.setVisibility(View.GONE);

                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_bookmark:
                historyTab.setVisibility(View.VISIBLE);
                historyTabSelected.setVisibility(View.GONE);

                bookmarkTab.setVisibility(View.GONE);
                bookmarkTabSelected.setVisibility(View.VISIBLE);

                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd1_activity_downloaded);
        AdManager2.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "2", AdManager2.admobNativeIds[2], "");
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);
        // These must be looked up before setUpView, because the page listener set there writes to
        // all four views.
        historyTab = findViewById((R.id.iv_history));
        historyTabSelected = findViewById((R.id.iv_history_s));

        bookmarkTab = findViewById((R.id.iv_bookmark));
        bookmarkTabSelected = findViewById((R.id.iv_bookmark_s));
        setUpView();
    }

    private void setUpView() {
        // Both arrays must stay length 2. TabsAdapter.getCount returns titles.length, and getItem
        // indexes fragments by that position.
        fragments = new Fragment[2];
        titles = new String[2];
        // The title order must match fragments: index 0 is the video-sites page and index 1 is the
        // history page.
        titles = new String[]{this.getResources().getString(R.string.videoSites), this.getResources().getString(R.string.history)};

        fragments[0] = new DownloadListFragment();
        fragments[1] = new SavedListFragment();

        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        viewPager.setAdapter(
            new TabsAdapter(getSupportFragmentManager(), titles, fragments));
        // A limit of 2 covers both pages, so neither fragment's view is torn down while the other
        // page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Here position is the first page in view. During a drag from page 0 toward page 1
                // it stays 0, with only the offset rising, so the bookmark tab keeps its selected
                // look until page 1 fully settles. Every scroll frame reapplies the visibilities.
                switch (position){
                    case 0:
                        historyTab.setVisibility(View.VISIBLE);
                        historyTabSelected.setVisibility(View.GONE);

                        bookmarkTab.setVisibility(View.GONE);
                        bookmarkTabSelected.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        historyTab.setVisibility(View.GONE);
                        historyTabSelected.setVisibility(View.VISIBLE);

                        bookmarkTab.setVisibility(View.VISIBLE);
                        bookmarkTabSelected.setVisibility(View.GONE);
                        break;
                }
            }

            // Selecting a page changes nothing here. The tab look is driven only by onPageScrolled
            // and the click handler.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the fixed fragment instances. FragmentPagerAdapter calls getItem only when its
     * FragmentManager holds no fragment yet for that page.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        public Fragment[] fragments;
        public String[] titles;

        public TabsAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges over 0 to getCount() - 1, so fragments must cover every title.
            return fragments[position];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With two pages, pos is 0 or 1, so onResume is called on fragments[1] only when page 1
        // is showing.
        int pos = viewPager.getCurrentItem();
        if(pos != 0){
            fragments[1].onResume();
        }
        ImageView viewNightMode = findViewById(R.id.iv_night_mode_view);
        // Reapplied on every resume so the overlay follows the current
        // DownloadHelper.translucentColor.
        viewNightMode.setBackgroundColor(DownloadHelper.translucentColor);
        // preload interstitials
        AdManager2.getInstance(this).preloadInterstitials(VD1_DownloadedActiviity.this, AdManager2.admobInterstitialIds[1], "");
        AdManager2.getInstance(VD1_DownloadedActiviity.this).preloadInterstitials(VD1_DownloadedActiviity.this, AdManager2.admobInterstitialIds[2], "");
    }
}
