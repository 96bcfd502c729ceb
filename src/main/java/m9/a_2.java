package m9;

/**
 * Reports an error that has no caller to go to.
 */
public class a_2 {
    /**
     * Hands the error to the current thread's uncaught exception handler.
     */
    public static void w(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
