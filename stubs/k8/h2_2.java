package k8;

import android.content.Context;

/**
 * Stand-in for the push messaging SDK's entry point (obfuscated name; the SDK is not part of this
 * build): t initialises it with the sender and app ids, f_2 is its init builder (a context,
 * b the opened handler, c the received handler, d unsubscribe when disabled, e the display mode),
 * H the builder in use. No message is ever received.
 */
public class h2_2 {
    public static String a;
    public static f_2 H;

    public interface j_2 {
    }

    public static class f_2 {
        public Context a;
        public j_2 b;
        public j_2 c;
        public boolean d;
        public int e;

        public f_2(Context context, Object options) {
            this.a = context;
        }
    }

    public static void t(Context context, String senderId, String appId, j_2 openedHandler, j_2 receivedHandler) {
    }
}
