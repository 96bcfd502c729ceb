package app.result;

/**
 * Marks a lazy value that has not been computed yet; compared by identity.
 */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
