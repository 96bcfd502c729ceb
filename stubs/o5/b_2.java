package o5;

/**
 * Stand-in for Google Play services' ObjectWrapper (obfuscated name).
 */
public class b_2<T> {
    public b_2(T wrapped) {
    }
}
