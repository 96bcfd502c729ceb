package disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.ads.m0_2;

/**
 * Disposes all held disposables at once. After that, add disposes its argument and remove returns
 * false.
 */
public final class CompositeDisposable implements a9.b_2, DisposableContainer {

    public List<a9.b_2> disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(a9.b_2 d) {
        // The volatile check skips the lock once disposed. The re-check under the lock stops an
        // add from slipping in after b has detached the list.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<a9.b_2> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when disposed, so the argument is disposed rather than left live.
        d.b();
        return false;
    }

    /**
     * Atomically removes the given Disposable from this container and
     * disposes it.
     * <p>If the container has been disposed or the {@code disposable} is not
     * in the container, it won't be disposed.
     * @param disposable the Disposable to remove and dispose, not null
     * @return true if the Disposable was found and removed
     */
    @Override
    public boolean removeAndDispose(a9.b_2 disposable) {
        // Disposal happens outside the lock, and only after a successful removal.
        if (remove(disposable)) {
            disposable.b();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(a9.b_2 disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<a9.b_2> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void b() {
        if (disposed) {
            return;
        }
        List<a9.b_2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The list is detached under the lock and disposed outside it, so the b calls never
            // run while this monitor is held.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            // Every member is disposed even if some throw. A single error is passed to k9.a_2.a
            // and thrown, while several are thrown together as b9.a_2.
            for (a9.b_2 o : set) {
                try {
                    o.b();
                } catch (Throwable ex) {
                    m0_2.a(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw k9.a_2.a(errors.get(0));
                }
                throw new b9.a_2(errors);
            }
        }
    }
}
