/*
 * A thank-you screen shown on exit. It shows an ad (slot 3) in native_container and plays a rating
 * animation through Glide. The back key is ignored, so the user must choose a button. Exit closes
 * every activity in the task with finishAffinity. Cancel restarts at the first splash screen and
 * finishes this one. Rate opens the rating flow.
 */
package com.app.mobi.hdvideodownload.freevideodownload.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ads.AdManager2;

import com.app.mobi.hdvideodownload.freevideodownload.R;

import utils.NetworkUtils;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

public class S_TD_ThankyouActivity extends AppCompatActivity implements
        View.OnClickListener {

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_dialog_exit:
                finishAffinity();
                break;

            case R.id.exit_dialog_cancel:
                startActivity(new Intent(this, S_TD_FirstSplashActivity.class));
                finish();
                break;

            case R.id.exit_rate:
                NetworkUtils.rateApp(S_TD_ThankyouActivity.this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Title and fullscreen are requested before super.onCreate and setContentView, since
        // window features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_td_activity_thankyou);
        AdManager2 mAdManager = AdManager2.getInstance(S_TD_ThankyouActivity.this);
        ViewGroup container = findViewById(R.id.native_container);
        mAdManager.showBannerAd(container, "E9E9E9", "3", AdManager2.admobNativeIds[3], "");
        // Glide loads the raw resource and plays it if it is animated.
        Glide.with(S_TD_ThankyouActivity.this).load(R.raw.s_rating).into((ImageView) findViewById(R.id.iv_gif));

    }
}
