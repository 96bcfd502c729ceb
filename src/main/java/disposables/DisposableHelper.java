package disposables;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Static helpers for an AtomicReference holding a disposable. DISPOSED marks a reference as
 * disposed for good, and nothing ever replaces it.
 */
public enum DisposableHelper implements Disposable {

    /**
     * The singleton instance representing a terminal, disposed state, don't leak it.
     */
    DISPOSED;

    /**
     * Atomically sets the reference to the given disposable if it is still empty.
     * Otherwise the given disposable is disposed and, unless the reference already
     * holds DISPOSED, an error is reported.
     * @param upstream the target reference
     * @param next the disposable to set, not null
     * @return true if the disposable has been set
     */
    public static boolean setOnce(AtomicReference<Disposable> upstream, Disposable next) {
        Objects.requireNonNull(next, "d is null");
        // Only an empty reference accepts next. Any later set disposes next, and reports an error
        // unless the reference was already disposed.
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            if (upstream.get() != DISPOSED) {
                RxJavaPlugins.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Atomically replaces the disposable in the reference with DISPOSED and
     * disposes the old one, if any.
     * @param upstream the target reference that should be disposed
     * @return true if the reference has been switched to DISPOSED by this call
     */
    public static boolean dispose(AtomicReference<Disposable> upstream) {
        // The plain read avoids a write when the reference is already disposed. getAndSet then
        // lets only one caller see the old value and dispose it.
        Disposable current = upstream.get();
        Disposable d = DISPOSED;
        if (current != d) {
            current = upstream.getAndSet(d);
            if (current != DISPOSED) {
                // Null means nothing was set yet, but switching to DISPOSED still counts as
                // success.
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        // deliberately no-op
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
