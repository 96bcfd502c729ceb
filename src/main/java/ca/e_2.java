package ca;

/**
 * A property holding a V (a type the relays extend).
 */
public interface e_2<V> {
}
