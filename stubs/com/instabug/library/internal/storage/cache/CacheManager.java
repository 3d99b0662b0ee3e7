// Stand-in for the Instabug SDK's cache registry: listeners subscribe to a cache by its id.
package com.instabug.library.internal.storage.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {
    private static CacheManager instance;
    private final Map<String, List<CacheChangedListener>> listeners = new HashMap<>();

    public static CacheManager getInstance() {
        if (instance == null)
            instance = new CacheManager();
        return instance;
    }

    public void subscribe(String cacheId, CacheChangedListener listener) {
        listenersOf(cacheId).add(listener);
    }

    public void unSubscribe(String cacheId, CacheChangedListener listener) {
        listenersOf(cacheId).remove(listener);
    }

    List<CacheChangedListener> listenersOf(String cacheId) {
        if (!listeners.containsKey(cacheId))
            listeners.put(cacheId, new ArrayList<CacheChangedListener>());
        return listeners.get(cacheId);
    }
}
