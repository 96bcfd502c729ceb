/*
 * Checks that LazyValue calls its supplier only on the first getValue and returns the cached
 * result afterwards, and that toString reports it as uninitialized until then; the counter
 * captured by the lambda records every call.
 */
package app.result;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LazyValueTest {
    @Test
    public void computesTheValueOnceOnFirstUse() {
        final int[] calls = {0};
        LazyValue<String> lazy = new LazyValue<>(() -> "value" + ++calls[0], null, 2);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls[0]);
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals(1, calls[0]);
    }
}
