package animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Fades the grid's items in and out as they come and go.
 */
public class FadeItemAnimator extends DefaultItemAnimator {
}
