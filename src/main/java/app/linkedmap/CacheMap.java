package app.linkedmap;

import java.util.HashMap;

/**
 * This map is used to optimize writing/reading on LinkedEntryMap that provide a HashMap nodes index
 */
public class CacheMap<K, V> extends LinkedEntryMap<K, V> {
    /**
     * Holds every key in the list; put and remove keep both in step.
     */
    public HashMap<K, Node<K, V>> index = new HashMap<K, Node<K, V>>();

    @Override
    public V put(K key, V value) {
        Node<K, V> node = index.get(key);
        if (node != null)
            return node.value;
        index.put(key, addNode(key, value));
        return null;
    }

    /**
     * Hash lookup, which the inherited remove also goes through.
     */
    @Override
    public Node<K, V> getNode(K key) {
        return index.get(key);
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    public V remove(K key) {
        // The index entry is dropped only after super.remove, because that call finds the node
        // through this index.
        V value = super.remove(key);
        index.remove(key);
        return value;
    }


}
