// Stand-in for the Instabug SDK's in-memory cache: a map whose changes are told to the listeners
// subscribed to its id in CacheManager.
package com.instabug.library.internal.storage.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InMemoryCache<K, V> {
    private final String id;
    private final Map<K, V> values = new LinkedHashMap<>();

    public InMemoryCache(String id) {
        this.id = id;
    }

    public V get(K key) {
        return values.get(key);
    }

    public List<V> getValues() {
        return new ArrayList<>(values.values());
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        V old = values.put(key, value);
        for (CacheChangedListener listener : listeners()) {
            if (old == null)
                listener.onChanged(value);
            else
                listener.onChanged(old, value);
        }
        return old;
    }

    @SuppressWarnings("unchecked")
    public V delete(K key) {
        V old = values.remove(key);
        if (old != null)
            for (CacheChangedListener listener : listeners())
                listener.onRemoved(old);
        return old;
    }

    private List<CacheChangedListener> listeners() {
        return new ArrayList<>(CacheManager.getInstance().listenersOf(id));
    }
}
