package y9;

/**
 * A function from T to V (a type the relays extend).
 */
public interface l_2<T, V> {
}
