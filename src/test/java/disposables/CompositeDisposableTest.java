package disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompositeDisposableTest {
    static class Counted implements a9.b_2 {
        int disposed;

        @Override
        public void b() {
            disposed++;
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
        composite.b();
        composite.b();
        assertEquals(1, kept.disposed);
        assertEquals(1, removed.disposed);
    }
}
