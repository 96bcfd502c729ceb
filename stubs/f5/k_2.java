package f5;

/**
 * Stand-in for Google Play services' Preconditions (obfuscated name): j is checkNotNull.
 */
public class k_2 {
    public static <T> T j(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
