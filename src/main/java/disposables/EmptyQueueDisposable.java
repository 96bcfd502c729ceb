package disposables;

import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptyQueueDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    @Override
    public int requestFusion(int mode) {
        // Keeps only the ASYNC bit of the requested mode, so the result is always 0 or ASYNC.
        return mode & ASYNC;
    }

    @Override
    public boolean offer(Object value) {
        // The queue is always empty, so offering a value is never supported.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null; // always empty
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void dispose() {
        // nothing to do
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
