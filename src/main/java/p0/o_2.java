package p0;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * View helpers: a is the next generated view id.
 */
public class o_2 {
    public static AtomicInteger a = new AtomicInteger(1);
}
