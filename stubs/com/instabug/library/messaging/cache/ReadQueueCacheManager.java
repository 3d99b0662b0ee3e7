// Stand-in for the Instabug SDK's queue of read receipts waiting to be sent to its server.
package com.instabug.library.messaging.cache;

import com.instabug.library.messaging.model.ReadQueueItem;

import java.util.ArrayList;
import java.util.List;

public class ReadQueueCacheManager {
    private static ReadQueueCacheManager instance;
    private final List<ReadQueueItem> queue = new ArrayList<>();

    public static ReadQueueCacheManager getInstance() {
        if (instance == null)
            instance = new ReadQueueCacheManager();
        return instance;
    }

    public void add(ReadQueueItem item) {
        queue.add(item);
    }
}
