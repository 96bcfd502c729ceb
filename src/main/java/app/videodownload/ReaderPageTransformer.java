package app.videodownload;

import androidx.viewpager.widget.ViewPager;

public class ReaderPageTransformer implements ViewPager.i_2 {
    public final int type;


    /**
     * The type is fixed once it is set here.
     */
    public ReaderPageTransformer(int type) {
        this.type = type;
    }

}
