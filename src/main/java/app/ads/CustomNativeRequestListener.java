/*
 * Glide listener attached to a house native ad's banner load. It keeps the container, layout type
 * and background color so that a failure can pass them unchanged to AdManager2.tryNextNative.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * When a house native ad's banner fails to load, the next platform of the native sequence is
 * tried.
 */
public class CustomNativeRequestListener implements RequestListener<Drawable> {
    public final AdManager2 adManager;
    public final ViewGroup container;
    public final String layType;
    public final String bgColor;

    public CustomNativeRequestListener(AdManager2 adManager, ViewGroup container, String layType, String bgColor) {
        this.adManager = adManager;
        this.container = container;
        this.layType = layType;
        this.bgColor = bgColor;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        adManager.tryNextNative(container, layType, bgColor);
        // Returning false lets Glide still run the target's own failure handling after the next
        // platform has been asked for.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the banner into its target as usual.
        return false;
    }
}
