/*
 * Checks that CompositeDisposable disposes each member exactly once, whether the member leaves by
 * removeAndDispose or goes with the composite's own dispose, and that repeating either call
 * touches no member again.
 */
package disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.reactivex.disposables.Disposable;

public class CompositeDisposableTest {
    static class Counted implements Disposable {
        /**
         * Counts calls instead of keeping a flag, so a second dispose of the same member would
         * show as 2.
         */
        int disposed;

        @Override
        public void dispose() {
            disposed++;
        }

        @Override
        public boolean isDisposed() {
            return disposed > 0;
        }
    }

    @Test
    public void disposesEachMemberOnce() {
        CompositeDisposable composite = new CompositeDisposable();
        Counted kept = new Counted();
        Counted removed = new Counted();
        composite.add(kept);
        composite.add(removed);
        assertTrue(composite.removeAndDispose(removed));
        assertFalse(composite.removeAndDispose(removed));
        composite.dispose();
        composite.dispose();
        assertEquals(1, kept.disposed);
        assertEquals(1, removed.disposed);
    }
}
