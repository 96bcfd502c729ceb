package e9;

/**
 * A queue that is also a disposable: h asks for a fusion mode and returns the one granted, c offers
 * a value, e polls one (null when empty).
 */
public interface a_2<T> extends a9.b_2 {
    int h(int mode);

    boolean c(T value);

    T e() throws Exception;

    boolean isEmpty();

    void clear();
}
