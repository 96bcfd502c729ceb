/*
 * Checks that a CacheMap keeps insertion order both in for-each iteration and in its
 * LinkedEntryMap cursor. Removing an entry that has not been visited yet, in the middle of a loop,
 * must be tolerated. A cursor must stay usable after its current entry is removed and a new one is
 * appended.
 */
package app.linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

public class LinkedEntryMapTest {
    @Test
    public void iteratesInOrderPastARemovalAndTheCursorSeesLaterAdditions() {
        CacheMap<String, Integer> map = new CacheMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        LinkedEntryMap<String, Integer>.CursorIterator cursor = map.newCursor();
        assertEquals("a=1", cursor.next().toString());
        StringBuilder seen = new StringBuilder();
        for (Map.Entry<String, Integer> entry : map) {
            seen.append(entry.getKey());
            if (entry.getKey().equals("a")) {
                // Removing b while the loop stands on a must make the loop skip b rather than
                // throw.
                map.remove("b");
            }
        }
        assertEquals("ac", seen.toString());
        // The cursor's own entry goes, and one comes after it was made.
        map.remove("a");
        map.put("d", 4);
        assertEquals("c=3", cursor.next().toString());
        assertEquals("d=4", cursor.next().toString());
        assertFalse(cursor.hasNext());
    }
}
