package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoOptions and its builder.
 */
public final class VideoOptions {
    private VideoOptions(Builder builder) {
    }

    /**
     * The builder takes no settings here, such as the SDK's setStartMuted.
     */
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
