/*
 * ViewPager subclass that adds only the two-argument constructor used when inflating from XML, and
 * otherwise behaves as the base ViewPager.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the saved-image viewer.
 */
public class VD1_HackyViewPager extends ViewPager {
    public VD1_HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
