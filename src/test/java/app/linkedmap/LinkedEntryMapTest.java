package app.linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class LinkedEntryMapTest {
    @Test
    public void iteratesInInsertionOrderAndSkipsAnEntryRemovedOnTheWay() {
        LinkedEntryMap<String, Integer> map = new LinkedEntryMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        StringBuilder seen = new StringBuilder();
        Iterator<Map.Entry<String, Integer>> it = map.iterator();
        while (it.hasNext()) {
            String key = it.next().getKey();
            seen.append(key);
            if (key.equals("a")) {
                map.remove("b");
            }
        }
        assertEquals("ac", seen.toString());
        assertEquals("[a=1, c=3]", map.toString());
    }

    @Test
    public void cursorSurvivesRemovalAndSeesLaterAdditions() {
        CacheMap<String, Integer> map = new CacheMap<>();
        map.put("a", 1);
        map.put("b", 2);
        assertEquals(Integer.valueOf(2), map.put("b", 9));
        LinkedEntryMap<String, Integer>.CursorIterator cursor = map.newCursor();
        assertEquals("a", ((Map.Entry) cursor.next()).getKey());
        map.remove("a");
        map.put("c", 3);
        assertEquals("b=2", cursor.next().toString());
        assertEquals("c=3", cursor.next().toString());
        assertFalse(cursor.hasNext());
        assertFalse(map.contains("a"));
    }
}
