package app.videodownload;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ReaderPageTransformer implements ViewPager.PageTransformer {
    public final int type;


    /**
     * The type is fixed once it is set here.
     */
    public ReaderPageTransformer(int type) {
        this.type = type;
    }

    /**
     * Type 2 turns pages like a stack: the page on the right stays in place under the current one
     * and grows and fades in as it is uncovered. Other types leave the pages as laid out.
     */
    @Override
    public void transformPage(View page, float position) {
        if (type == 2 && position > 0 && position < 1) {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
