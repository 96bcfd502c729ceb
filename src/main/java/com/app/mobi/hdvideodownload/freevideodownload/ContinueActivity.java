/*
 * Landing screen shown before VD1_MainActivity. It shows a banner, a promo header, up to three
 * promo image slots and four images that pulse in opacity. Each slot appears only when its
 * AdManager2 flag allows it, and its image is loaded with Glide. The continue button opens the
 * main screen after an interstitial counted with mainClickCount, and the rate button opens the
 * store listing. Back shows an interstitial before the activity finishes.
 */
package com.app.mobi.hdvideodownload.freevideodownload;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.Activities.VD1_MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.ads.ActionCallback;
import app.ads.AdManager2;
import ads.MglClickListener;
import ads.PreadChampClickListener;
import ads.QurekaClickListener;

public class ContinueActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);
        AdManager2.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "1", AdManager2.admobNativeIds[1], "");
        AdManager2.getInstance(this).showPromoHeader(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);
        AdManager2 adManager=AdManager2.getInstance(this);
        RelativeLayout rlAnim1 = (RelativeLayout) findViewById(R.id.rl_anim1);
        RelativeLayout rlAnim2 = (RelativeLayout) findViewById(R.id.rl_anim2);
        RelativeLayout rlAnim3 = (RelativeLayout) findViewById(R.id.rl_anim3);
        // A slot is shown only when its flag is exactly "1". Any other value hides it.
        if (adManager.promoLinkButton.equals("1")) {
            rlAnim1.setVisibility(View.VISIBLE);
            // Each visible slot inflates its own copy of the promo layout, so the three slots
            // never share views.
            View inflate = getLayoutInflater().inflate(R.layout.qureka_anim, null);
            rlAnim1.addView(inflate);
            ImageView iv_anim = (ImageView) inflate.findViewById(R.id.iv_anim);
            Glide.with(this).load(adManager.promoImage).into(iv_anim);

            // Each slot gets a different click listener class, but all three are built from the
            // same AdManager2 and this activity.
            iv_anim.setOnClickListener(new QurekaClickListener(adManager,this));
        } else {
            rlAnim1.setVisibility(View.GONE);
        }
        if (adManager.secondPromoLinkButton.equals("1")) {
            rlAnim2.setVisibility(View.VISIBLE);
            View inflate = getLayoutInflater().inflate(R.layout.qureka_anim, null);
            rlAnim2.addView(inflate);
            ImageView iv_anim = (ImageView) inflate.findViewById(R.id.iv_anim);
            Glide.with(this).load( adManager.secondPromoImage).into(iv_anim);
            iv_anim.setOnClickListener(new PreadChampClickListener(adManager,this));
        } else {
            rlAnim2.setVisibility(View.GONE);
        }
        if (adManager.thirdPromoLinkButton.equals("1")) {
            rlAnim3.setVisibility(View.VISIBLE);
            View inflate = getLayoutInflater().inflate(R.layout.qureka_anim, null);
            rlAnim3.addView(inflate);
            ImageView iv_anim = (ImageView) inflate.findViewById(R.id.iv_anim);
            Glide.with(this).load( adManager.thirdPromoImage).into(iv_anim);
            iv_anim.setOnClickListener(new MglClickListener(adManager,this));
        } else {
            rlAnim3.setVisibility(View.GONE);
        }
        // The back view goes through onBackPressed, so it takes the same interstitial path as
        // system back.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pulseImage((ImageView)findViewById(R.id.anim1));
        pulseImage((ImageView)findViewById(R.id.anim2));
        pulseImage((ImageView)findViewById(R.id.anim3));
        pulseImage((ImageView)findViewById(R.id.anim4));
    }

    /**
     * Fades from invisible to opaque over 800 ms after a 20 ms offset. REVERSE then fades back
     * over another 800 ms, so each full cycle lasts 1600 ms and repeats forever.
     */
    public final void pulseImage(ImageView view){
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
        fadeIn.setDuration(800);
        fadeIn.setStartOffset(20);
        fadeIn.setRepeatMode(Animation.REVERSE);
        fadeIn.setRepeatCount(Animation.INFINITE);
        view.startAnimation(fadeIn);
    }

    @Override
    public void onBackPressed() {
        AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, ContinueActivity.this, new ActionCallback() {
            @Override
            public void onComplete() {
                finish();

            }
        },"",AdManager2.innerClickCount);
    }
    /**
     * Handles only the continue and rate views. Other ids do nothing.
     */
    public void onClick(View v){

        switch (v.getId()){

            case R.id.ll_continue:
                AdManager2.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new ActionCallback() {
                    @Override
                    public void onComplete() {
                        // This activity is not finished here, so backing out of VD1_MainActivity
                        // returns to this screen.
                        Intent intent = new Intent(ContinueActivity.this, VD1_MainActivity.class);
                        startActivity(intent);
                    }
                }, "", AdManager2.mainClickCount);

                break;
            case R.id.ll_rate:
                // The market: scheme with this app's package name opens the store page for this
                // app.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Please Check Internet Connenction",Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        // Runs on every resume. AdManager2 preloads id 1, used by the continue button, and
        // preloads id 2, used by the back press.
        super.onResume();

        // preload interstitials
        AdManager2.getInstance(this).preloadInterstitials(ContinueActivity.this, AdManager2.admobInterstitialIds[1], "");
        AdManager2.getInstance(ContinueActivity.this).preloadInterstitials(ContinueActivity.this, AdManager2.admobInterstitialIds[2], "");

    }
}
