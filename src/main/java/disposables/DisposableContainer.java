package disposables;

import io.reactivex.disposables.Disposable;

/**
 * Holds disposables so they can be added, removed or disposed together. Every method takes a
 * non-null disposable and returns whether it changed the container.
 */
public interface DisposableContainer {

    /**
     * Removes (but does not dispose) the given disposable if it is part of this container.
     * @param d the disposable to remove, not null
     * @return true if the disposable was found and removed
     */
    boolean remove(Disposable d);

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     * @param d the disposable to remove and dispose, not null
     * @return true if the disposable was found and removed
     */
    boolean removeAndDispose(Disposable d);

    /**
     * Atomically adds the given Disposable to this container or
     * disposes it if the container has been disposed.
     * @param d the disposable to add, not null
     * @return true if the operation was successful
     */
    boolean add(Disposable d);
}
