package a9;

/**
 * A resource that can be released; b() releases it.
 */
public interface b_2 {
    void b();
}
