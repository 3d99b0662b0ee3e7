// Stand-in for the Instabug SDK's cache listener: told of each value added, updated or removed.
package com.instabug.library.internal.storage.cache;

public interface CacheChangedListener<V> {
    void onRemoved(V removed);

    /** A value was added. */
    void onChanged(V added);

    void onChanged(V oldValue, V newValue);

    void onInvalidated();
}
