package b9;

import java.util.List;

/**
 * Several errors thrown together; each is attached as a suppressed exception.
 */
public class a_2 extends RuntimeException {
    public a_2(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred.");
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
