/*
 * Checks ViewPagerInsetsListener on a pager with two children: one consumes its top inset and the
 * other records the insets it receives. Every child must see the pager's original insets, never
 * what a sibling returned. The pager's result must keep, per side, the smallest inset its children
 * left.
 */
package app.viewpager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerInsetsListenerTest {
    @Test
    public void givesEachChildTheSameInsetsAndKeepsTheSmallestLeft() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        View usingTop = new View(context);
        View passing = new View(context);
        pager.addView(usingTop);
        pager.addView(passing);
        // The platform also hands insets to children on its own; each time, a child must get the
        // pager's insets, not what a sibling left.
        final List<Integer> tops = new ArrayList<>();
        // Returns top 0 and bottom 24, acting as a child that uses up the top inset.
        ViewCompat.setOnApplyWindowInsetsListener(usingTop, (v, insets) -> insets.replaceSystemWindowInsets(0, 0, 0, 24));
        ViewCompat.setOnApplyWindowInsetsListener(passing, (v, insets) -> {
            tops.add(insets.getSystemWindowInsetTop());
            return insets;
        });
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 48, 0, 24)).build();

        WindowInsetsCompat result = new ViewPagerInsetsListener(pager).onApplyWindowInsets(pager, insets);

        // A set is used because the insets can be dispatched more than once; every top the child
        // saw must be 48.
        assertEquals(Collections.singleton(48), new HashSet<>(tops));
        // Top is 0 because min(0 left by usingTop, 48 left by passing) is 0; bottom is 24 because
        // min(24, 24) is 24.
        assertEquals(0, result.getSystemWindowInsetTop());
        assertEquals(24, result.getSystemWindowInsetBottom());
    }
}
