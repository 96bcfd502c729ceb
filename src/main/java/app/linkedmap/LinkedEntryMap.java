/*
 * Keeps key-value entries in a doubly linked list in insertion order, and every lookup scans from
 * head. The iterators and cursors it hands out register in listeners. remove calls each registered
 * listener with the node before unlinking it, so each one can move its position off that node
 * while the node's links are still intact. Entries cannot be changed, and put never replaces an
 * existing value. equals compares entries pairwise in list order, while hashCode sums them and
 * ignores order.
 */
package app.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import app.text.StringUtils;

/**
 * Map that keeps its entries in insertion order in a doubly linked list. Iterators and cursors handed out by this
 * map stay valid while entries are removed.
 */

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
    // To prevent memory leak, use this weak hash map to hold iterators so they can be removed automatically by gc
    public WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<RemovalListener<K, V>, Boolean>();
    /**
     * Ends of the list. Both are null when the map is empty, and head.prev and tail.next stay null
     * through both addNode and remove.
     */
    public Node<K, V> head, tail;
    /**
     * Counts linked nodes. addNode raises it, and remove lowers it only when the key is found.
     */
    public int size = 0;

    public LinkedEntryMap() {
    }

    /**
     * Registers the cursor so removals can move it. It starts in the head state, before the first
     * node.
     */
    public CursorIterator newCursor() {
        CursorIterator iterator = new CursorIterator();
        listeners.put(iterator, false);
        return iterator;
    }

    /**
     * Appends at the tail without checking for an existing key, so callers must check first, as
     * put does. In an empty list the new node becomes both head and tail.
     */
    public Node<K, V> addNode(K key, V value) {
        Node<K, V> newNode = new Node<K, V>(key, value);
        size++;
        if (tail == null) {
            head = newNode;
        } else {
            tail.next = newNode;
            newNode.prev = tail;
        }
        tail = newNode;
        return tail;
    }

    /**
     * An existing key keeps its old value: put("a", 1) then put("a", 2) returns 1 the second time,
     * and a still maps to 1. Null is returned only when a node was added.
     */
    public V put(K key, V value) {
        Node<K, V> node = getNode(key);
        if (node != null)
            return node.value;
        addNode(key, value);
        return null;
    }

    /**
     * Linear scan from head that calls equals on each stored key, returning null when nothing
     * matches.
     */
    public Node<K, V> getNode(K key) {
        Node<K, V> node = head;
        while (true) {
            if (node == null) return null;
            if (node.key.equals(key)) {
                return node;
            }
            node = node.next;
        }
    }

    public V remove(K key) {
        Node<K, V> entry = getNode(key);
        //Not exists
        if (entry == null) return null;
        // Listeners run before unlinking, so the node's prev and next still point at its
        // neighbours while iterators and cursors step off it.
        size--;
        if (!listeners.isEmpty()) {
            for (RemovalListener<K, V> listener : listeners.keySet()) {
                listener.onRemove(entry);
            }
        }
        // Relinks the neighbours, moving head or tail when the node sat at an end, then clears the
        // removed node's own links.
        Node<K, V> prev = entry.prev, next = entry.next;
        if (prev != null) prev.next = next;
        else head = next;
        if (entry.next != null) entry.next.prev = prev;
        else tail = prev;
        entry.next = entry.prev = null;
        return entry.value;
    }

    @Override
    public int hashCode() {
        // Sum of entry hashes, so the result does not depend on order.
        int h = 0;
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext())
            h += it.next().hashCode();
        return h;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LinkedEntryMap))
            return false;
        LinkedEntryMap m = (LinkedEntryMap) o;
        // Sizes are compared first, then entries are matched in list order. The same pairs added
        // in a different order are unequal, although their hashes agree.
        if (m.size != size)
            return false;

        Iterator<Map.Entry<K, V>> i = iterator();
        Iterator<Map.Entry<K, V>> im = m.iterator();
        while (i.hasNext() && im.hasNext()) {
            Map.Entry<K, V> e = i.next();
            Map.Entry mEntry = im.next();
            if (e == null && mEntry != null || e != null && !e.equals(mEntry)) {
                return false;
            }
        }
        return !i.hasNext() && !im.hasNext();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Walks from head to tail through next links and stops after the node that was tail when
        // the iterator was made. It is registered so that removals adjust it.
        ReverseEntryIterator<K, V> iterator = new ReverseEntryIterator<K, V>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    @Override
    public String toString() {
        // Produces text such as [a=1, b=2], or [] when empty.
        StringBuilder sb = StringUtils.newBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext())
                sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> prev, next;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V object) {
            // Entries cannot be changed; value is final.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, so both must be non-null here.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Node))
                return false;
            Node other = (Node) o;
            return key.equals(other.key) &&
                    value.equals(other.value);
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Removal callback cursor used to handle removal behavior against item will be removed in main  map
     */
    public interface RemovalListener<K, V> {
        void onRemove(Node<K, V> deletingEntry);
    }

    public static abstract class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        /**
         * nextEntry is the node the next call returns. last is the final node to return, after
         * which iteration ends.
         */
        public Node<K, V> nextEntry, last;

        public EntryIterator(Node<K, V> nextEntry, Node<K, V> last) {
            this.last = last;
            this.nextEntry = nextEntry;
        }

        /**
         * advance steps back against the walk direction and retreat steps along it; next() moves
         * with retreat.
         */
        public abstract Node<K, V> advance(Node<K, V> entry);

        public abstract Node<K, V> retreat(Node<K, V> entry);

        @Override
        public boolean hasNext() {
            return nextEntry != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> currentNode = nextEntry;
            // Becomes null once last has been returned.
            nextEntry = nextEntry != last && last != null ? retreat(nextEntry) : null;
            return currentNode;
        }

        @Override
        public void onRemove(Node<K, V> deletingEntry) {
            // With A, B, C, nextEntry B and last C: removing B moves nextEntry to C, because B is
            // still linked. Removing C then clears both fields, since C was both the next node and
            // the last one.
            if (last == deletingEntry && deletingEntry == nextEntry) {
                nextEntry = null;
                last = null;
            }

            if (last == deletingEntry)
                last = advance(last);

            if (nextEntry == deletingEntry) {
                nextEntry = nextEntry != last && last != null ? retreat(nextEntry) : null;
            }
        }
    }

    public static class ReverseEntryIterator<K, V> extends EntryIterator<K, V> {

        public ReverseEntryIterator(Node<K, V> nextEntry, Node<K, V> last) {
            super(nextEntry, last);
        }

        @Override
        public Node<K, V> advance(Node<K, V> entry) {
            return entry.prev;
        }

        @Override
        public Node<K, V> retreat(Node<K, V> entry) {
            return entry.next;
        }
    }

    public static class ForwardEntryIterator<K, V> extends EntryIterator<K, V> {

        public ForwardEntryIterator(Node<K, V> nextEntry, Node<K, V> last) {
            super(nextEntry, last);
        }

        @Override
        public Node<K, V> advance(Node<K, V> entry) {
            return entry.next;
        }

        @Override
        public Node<K, V> retreat(Node<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Follows the live links from its current node, so it also reaches nodes appended after it was
     * created.
     */
    public class CursorIterator implements Iterator, RemovalListener<K, V> {
        public boolean atHead = true;
        public Node<K, V> cursor;

        public CursorIterator() {
        }

        @Override
        public boolean hasNext() {
            // In the head state any non-empty list has a next node; otherwise there is one only
            // while cursor has a successor.
            return atHead ? head != null : cursor != null && cursor.next != null;
        }

        @Override
        public Object next() {
            Node<K, V> next = null;
            if (atHead) {
                next = head;
                atHead = false;
            } else if (cursor != null) {
                next = cursor.next;
            }
            cursor = next;
            return next;
        }

        @Override
        public void onRemove(Node<K, V> deletingEntry) {
            // Steps back to the predecessor, so the following next() yields the removed node's
            // successor. With no predecessor it returns to the head state and yields the new head.
            if (deletingEntry == cursor) {
                cursor = cursor.prev;
                atHead = cursor == null;
            }
        }
    }
}
