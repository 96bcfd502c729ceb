package disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Disposes all held disposables at once. After that, add disposes its argument and remove returns
 * false.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    public List<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        // The volatile check skips the lock once disposed. The re-check under the lock stops an
        // add from slipping in after dispose has detached the list.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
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
        d.dispose();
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
    public boolean removeAndDispose(Disposable disposable) {
        // Disposal happens outside the lock, and only after a successful removal.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The list is detached under the lock and disposed outside it, so no dispose call can
            // run while this monitor is held.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            // Every member is disposed even if some throw. A single error is passed to wrapOrThrow
            // and thrown, while several are thrown together as a CompositeException.
            for (Disposable o : set) {
                try {
                    o.dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
