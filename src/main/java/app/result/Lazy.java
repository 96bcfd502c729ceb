package app.result;

/**
 * A value that is computed when it is first asked for.
 */
public interface Lazy<T> {
    T getValue();
}
