package app.function;

/**
 * Produces a value with no argument.
 */
public interface Initializer<R> {
    R invoke();
}
