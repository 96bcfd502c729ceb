package ca;

/**
 * The read side of a property (a type the relay outputs extend).
 */
public interface a_2 {
}
