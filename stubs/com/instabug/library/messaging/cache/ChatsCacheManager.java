// Stand-in for the Instabug SDK's chat cache: chats by id in an in-memory cache with the id
// "chats_memory_cache".
package com.instabug.library.messaging.cache;

import android.content.Context;

import com.instabug.library.internal.storage.cache.InMemoryCache;
import com.instabug.library.messaging.model.Chat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatsCacheManager {
    private static final InMemoryCache<String, Chat> cache = new InMemoryCache<>("chats_memory_cache");

    /** Starts an empty chat that is not on the server yet and returns its id. */
    public static String addOfflineChat(Context context) {
        Chat chat = new Chat(UUID.randomUUID().toString());
        cache.put(chat.getId(), chat);
        return chat.getId();
    }

    public static Chat getChat(String id) {
        return cache.get(id);
    }

    public static InMemoryCache<String, Chat> getCache() {
        return cache;
    }

    /** The chats that hold at least one message. */
    public static List<Chat> getValidChats() {
        List<Chat> chats = new ArrayList<>();
        for (Chat chat : cache.getValues())
            if (!chat.getMessages().isEmpty())
                chats.add(chat);
        return chats;
    }
}
