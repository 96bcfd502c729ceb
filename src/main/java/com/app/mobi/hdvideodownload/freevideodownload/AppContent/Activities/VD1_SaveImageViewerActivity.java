/*
 * Shows the image entries of StatusStore.statusItems in a swipeable pager and lets the user send,
 * set as, or delete the image on screen. onCreate copies each non-video item's path and name into
 * the static images list, gives that list to ImagePagerAdapter, and opens at the index from the
 * "imgposition" extra. onClick and the page listener both map the pager's current index back into
 * images, so the list and the pager must stay in step. Back goes through AdManager2's
 * interstitial, and the activity finishes only from that call's completion callback.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import app.download.ui.MediaItem;
import app.download.ui.StatusStore;
import app.listeners.CancelImageDialogListener;
import app.listeners.DeleteImageListener;
import app.videodownload.DownloadHelper;
import app.videodownload.ReaderPageTransformer;
import app.videodownload.SavedItemDatabase;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.VD1_HackyViewPager;
import com.app.mobi.hdvideodownload.freevideodownload.R;
import com.bumptech.glide.Glide;

import utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class VD1_SaveImageViewerActivity extends AppCompatActivity implements View.OnClickListener {
    // Static and rebuilt from scratch in every onCreate. The adapter's count and pages, and the
    // click handlers, all index into it using the pager's current item.
    public static ArrayList<MediaItem> images = new ArrayList<>();
    public ImagePagerAdapter adapter;
    // Not set until the first click or page selection. Both of those assign it from images at the
    // pager's current index.
    public MediaItem currentImage;
    public LinearLayout deleteLayout;
    public Button deleteButton;
    public Button profileButton;
    // Id of the last clicked view. onClick compares it against the four button ids, which are all
    // distinct, so at most one branch runs per click.
    public int clickedId = 0;
    public SavedItemDatabase savedItemDatabase;
    public SharedPreferences prefs;
    // Starts as the "imgposition" extra, or 0 when the extra is missing. After that,
    // onPageSelected keeps it equal to the selected page.
    public int position = 0;
    public VD1_HackyViewPager pager;
    public Button shareButton;
    public Button whatsAppButton;

    
    // The shown image is resolved before any branch runs. If images is empty, the pager's current
    // item is 0 and the get throws IndexOutOfBoundsException.
    public void onClick(View view) {

        this.clickedId = view.getId();
        this.currentImage = images.get(this.pager.getCurrentItem());

        if (this.clickedId == R.id.btnWhatsApp) {
            // The send intent is pinned to this package with setPackage only when the package is
            // installed. Otherwise the user gets a toast and nothing is sent.
            if (NetworkUtils.isAppInstalled(this,"com.whatsapp")) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.TEXT", StatusStore.shareText);
                // The stream URI comes from NetworkUtils.getUriForFile for the current image's
                // path. The text comes from StatusStore.shareText.
                intent.putExtra("android.intent.extra.STREAM", NetworkUtils.getUriForFile(this, new File(this.currentImage.path)));
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            } else {
                Toast.makeText(this, "Whatsapp app is not installed", Toast.LENGTH_SHORT).show();
            }

        }

        if (this.clickedId == R.id.btnShare) {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("image/*");
            intent2.putExtra("android.intent.extra.STREAM", NetworkUtils.getUriForFile(this, new File(this.currentImage.path)));
            intent2.putExtra("android.intent.extra.TEXT", StatusStore.shareText);
            // Wrapping the intent in a chooser makes the user pick a target app on each share.
            startActivity(Intent.createChooser(intent2, "Share Image"));
        }

        if (this.clickedId == R.id.btnprofile) {
            Intent intent3 = new Intent("android.intent.action.ATTACH_DATA");
            // FileProvider resolves this URI under the authority "<package>.provider".
            // getUriForFile throws IllegalArgumentException unless a provider with that authority
            // is declared and covers the image's directory.
            intent3.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.currentImage.path)), "image/jpg");
            intent3.putExtra("mimeType", "image/jpg");
            // The read grant lets the chosen app open the content URI.
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser's result returns under request code 200.
            startActivityForResult(Intent.createChooser(intent3, "Set As"), 200);
        }

        if (this.clickedId == R.id.btnDelete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want delete this?");
            // This method only asks for confirmation; the actual deletion runs in
            // DeleteImageListener, which receives this activity. Both button labels are colored
            // through Html.fromHtml.
            builder.setPositiveButton(Html.fromHtml("<font color='#FFC50C'>Yes</font>"), new DeleteImageListener(this));
            builder.setNegativeButton(Html.fromHtml("<font color='#FF2948'>No</font>"), new CancelImageDialogListener(this));
            builder.show();
        }
    }

    
    // All four buttons are wired to onClick. images is rebuilt before the adapter is created,
    // because getCount and instantiateItem read images directly.
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd1_activity_view_image1);
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);
        this.savedItemDatabase = new SavedItemDatabase(getApplicationContext());
        this.deleteLayout = (LinearLayout) findViewById(R.id.llDelete);
        this.deleteButton = (Button) findViewById(R.id.btnDelete);
        this.deleteButton.setOnClickListener(this);
        this.profileButton = (Button) findViewById(R.id.btnprofile);
        this.profileButton.setOnClickListener(this);
        this.whatsAppButton = (Button) findViewById(R.id.btnWhatsApp);
        this.whatsAppButton.setOnClickListener(this);
        this.shareButton = (Button) findViewById(R.id.btnShare);
        this.shareButton.setOnClickListener(this);
        Intent intent = getIntent();
        this.position = intent.getIntExtra("imgposition", 0);
        this.pager = (VD1_HackyViewPager) findViewById(R.id.pager);
        images = new ArrayList<>();
        // Only image statuses are shown in the pager
        for (int i = 0; i < StatusStore.statusItems.size(); i++) {
            if (!StatusStore.statusItems.get(i).isVideo) {
                MediaItem mediaItem = StatusStore.statusItems.get(i);
                // Only path and name are copied into a fresh MediaItem. The pager's entries are
                // therefore separate objects from those in StatusStore, and their other fields
                // keep default values.
                MediaItem imageItem = new MediaItem();
                imageItem.path = mediaItem.path;
                imageItem.name = mediaItem.name;
                images.add(imageItem);
            }
        }
        this.adapter = new ImagePagerAdapter();
        this.pager.setAdapter(this.adapter);
        // This call must come after setAdapter. ViewPager clamps an out-of-range "imgposition" to
        // the range 0 to count-1.
        this.pager.setCurrentItem(this.position);
        this.pager.setPageTransformer(true, new ReaderPageTransformer(2));
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            // Any scroll makes the delete bar visible (0 is View.VISIBLE). Nothing in this class
            // hides it again.
            public void onPageScrolled(int i, float f, int i2) {
                VD1_SaveImageViewerActivity.this.deleteLayout.setVisibility(0);
            }

            
            public void onPageScrollStateChanged(int i) {
            }

            
            // Keeps position and currentImage following the selected page. onClick still re-reads
            // currentImage itself before using it.
            public void onPageSelected(int i) {
                VD1_SaveImageViewerActivity.this.position = i;
                VD1_SaveImageViewerActivity.this.currentImage = VD1_SaveImageViewerActivity.images.get(VD1_SaveImageViewerActivity.this.pager.getCurrentItem());
            }
        });
        // Opens the private preferences file "myPref", which is a different file from the
        // package-named one that VD1_SettingActivity uses.
        this.prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        this.prefs.edit();
        this.prefs.getString("admob_ads3", "").equals("");

    }

    // Takes the same path as the system back key, interstitial included.
    public void Back(View view) {
        onBackPressed();
    }

    
    // Finishing waits for the interstitial's onComplete callback, so the activity stays open until
    // AdManager2 calls it.
    public void onBackPressed() {

        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new ActionCallback() {

            
            public void onComplete() {
                VD1_SaveImageViewerActivity.this.finish();

            }
        }, "", AdManager2.innerClickCount);

    }

    // The toolbar's home arrow finishes at once, skipping the interstitial that onBackPressed
    // shows.
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    // Re-applies the shared overlay color on every resume, so a night-mode change made in settings
    // shows on return. It also preloads interstitial slot 2.
    public void onResume() {
        super.onResume();
        ((ImageView) findViewById(R.id.iv_night_mode_view)).setBackgroundColor(DownloadHelper.translucentColor);
        AdManager2.getInstance(this).preloadInterstitials(this,AdManager2.admobInterstitialIds[2], "");
    }

    // Every page is a freshly inflated row view, and that view is also the page's key object. This
    // is why isViewFromObject compares by identity.
    public class ImagePagerAdapter extends PagerAdapter {

        public int getCount() {
            return VD1_SaveImageViewerActivity.images.size();
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * A key not found in images returns POSITION_NONE. On notifyDataSetChanged, ViewPager
         * removes such a page and instantiates it again.
         */
        public int getItemPosition(Object obj) {
            if (VD1_SaveImageViewerActivity.images.contains(obj)) {
                return VD1_SaveImageViewerActivity.images.indexOf(obj);
            }
            return POSITION_NONE;
        }

        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // The row is inflated without a parent and added to the container below. PagerAdapter
            // requires instantiateItem to add its own view.
            View inflate = LayoutInflater.from(VD1_SaveImageViewerActivity.this).inflate(R.layout.vd1_imageview_row, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imgDisplay);
            // Glide loads the file path asynchronously into the row's image view and ties the
            // request to the container's context.
            Glide.with(viewGroup.getContext()).load(VD1_SaveImageViewerActivity.images.get(i).path).into(imageView);
            viewGroup.addView(inflate);
            return inflate;
        }

        /**
         * Removes exactly the view that instantiateItem returned for this page.
         */
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }
    }
}
