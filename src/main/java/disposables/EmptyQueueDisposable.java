package disposables;

public enum EmptyQueueDisposable implements e9.a_2<Object> {
    INSTANCE,
    NEVER;

    @Override
    public int h(int mode) {
        // Keeps only bit 2 of the requested mode, so the result is always 0 or 2.
        return mode & 2;
    }

    @Override
    public boolean c(Object value) {
        // The queue is always empty, so offering a value is never supported.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object e() {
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
    public void b() {
        // nothing to do
    }
}
