package app.ads;

/**
 * Rethrows the errors that must never be caught and collected (not ad code).
 */
public class m0_2 {
    public static void a(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
