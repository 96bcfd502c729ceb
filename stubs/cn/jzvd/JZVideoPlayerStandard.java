// Stand-in for the standard player view of the video player library (cn.jzvd 6.x): the view the
// app's layouts hold. The playing is in the JZVideoPlayer stand-in.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing here, while the library's standard player adds a thumbnail and a progress bar.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
