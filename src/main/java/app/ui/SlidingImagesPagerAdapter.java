/*
 * Feeds a ViewPager with one inflated page per drawable resource id in images, each page holding a
 * single ImageView. Pages are added to the container on instantiate and removed on destroy. The
 * page view itself is the key object, so isViewFromObject compares by equality. No state is saved
 * or restored.
 */
package app.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import com.app.mobi.hdvideodownload.freevideodownload.R;

import java.util.ArrayList;

public class SlidingImagesPagerAdapter extends PagerAdapter {
    public ArrayList<Integer> images;
    public LayoutInflater inflater;

    public SlidingImagesPagerAdapter(Context context, ArrayList<Integer> images) {
        this.images = images;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.vd1_slidingimages_layout, container, false);

        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        // Each list element is used directly as a drawable resource id.
        imageView.setImageResource(images.get(position));

        // Index 0 inserts the page as the container's first child; the pager lays out pages by
        // their position, not by child order.
        container.addView(imageLayout, 0);

        return imageLayout;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager nothing to hand back to restoreState.
        return null;
    }
}
