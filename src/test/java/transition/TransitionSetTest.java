/*
 * Checks how TransitionSet orders its children's runs and passes its settings down to them, under
 * Robolectric so the platform's ValueAnimator works. Each test builds Logged children, groups them
 * with set(), starts them with runAnimators and ends their animators by hand. It then compares the
 * shared log with the expected order: ordering 0 plays the children together and ordering 1 plays
 * them one after another.
 */
package transition;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionSetTest {
    /**
     * Shared by every Logged and by the set's listener. JUnit makes a fresh test object for each
     * test, so each test starts with an empty log.
     */
    final List<String> log = new ArrayList<>();

    /**
     * A transition with one animator of its own that logs its start and end.
     */
    class Logged extends Transition {
        /**
         * The duration is set on the transition itself, and a set that plays in sequence is
         * expected to replace it with its own.
         */
        Logged(final String name, long duration) {
            s.add(ValueAnimator.ofFloat(0f, 1f));
            setDuration(duration);
            addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionStart(Transition transition) {
                    log.add(name + " start");
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    log.add(name + " end");
                }
            });
        }

        /**
         * Empty, because the tests drive the animators directly instead of capturing view values.
         */
        @Override
        public void captureStartValues(TransitionValues transitionValues) {
        }

        @Override
        public void captureEndValues(TransitionValues transitionValues) {
        }
    }

    TransitionSet set(int ordering, Transition... children) {
        TransitionSet set = new TransitionSet().setOrdering(ordering);
        for (Transition child : children) {
            set.addTransition(child);
        }
        set.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                log.add("set start");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                log.add("set end");
            }
        });
        return set;
    }

    @Test
    public void playsChildrenTogether() {
        Logged a = new Logged("a", 100);
        Logged b = new Logged("b", 200);
        set(0, a, b).runAnimators();
        assertEquals(Arrays.asList("a start", "set start", "b start"), log);
        // Ending each animator by hand plays the part of its time running out, and the set is
        // expected to end only after its last child.
        a.s.get(0).end();
        b.s.get(0).end();
        assertEquals(Arrays.asList("a start", "set start", "b start", "a end", "b end", "set end"), log);
    }

    @Test
    public void playsChildrenInSequenceWithTheSetDuration() {
        Logged a = new Logged("a", 200);
        Logged b = new Logged("b", 200);
        TransitionSet set = set(1, a, b);
        set.setDuration(100);
        set.runAnimators();
        // In sequence b has not started yet, because it waits for a to end.
        assertEquals(Arrays.asList("a start", "set start"), log);
        a.s.get(0).end();
        b.s.get(0).end();
        assertEquals(Arrays.asList("a start", "set start", "a end", "b start", "b end", "set end"), log);
        // The set's 100 is expected to replace b's own 200.
        assertEquals(100, b.s.get(0).getDuration());
    }

    @Test
    public void childAddedLaterTakesTheSetsPropagation() {
        TransitionSet set = new TransitionSet();
        TransitionPropagation propagation = new TransitionPropagation() {
        };
        set.setPropagation(propagation);
        Logged a = new Logged("a", 100);
        set.addTransition(a);
        // A child added after setPropagation is expected to get the very same object.
        assertEquals(propagation, a.propagation);
    }
}
