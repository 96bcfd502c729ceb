package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' native ad view (the SDK is not part of this build): a plain
 * frame the ad layouts hold. No ad ever fills it.
 */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the SDK's view registers the ad with itself.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
