package k9;

/**
 * Turns a throwable into an unchecked exception for the caller to throw.
 */
public class a_2 {
    /**
     * An Error is thrown at once; a RuntimeException is returned as it is; any other throwable is
     * wrapped.
     */
    public static RuntimeException a(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
