// Stand-in for the Instabug SDK's chat: an id, its messages and whether the user has seen it.
package com.instabug.library.messaging.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Chat {
    private String id;
    private final List<Message> messages = new ArrayList<>();
    private boolean read;

    public Chat(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public List<Message> getMessages() { return messages; }

    public void markRead() { read = true; }

    /** The sender of the last message that came from the other side, else the app's name. */
    public String getTitle(Context context) {
        for (int i = messages.size() - 1; i >= 0; i--)
            if (!messages.get(i).isInbound() && messages.get(i).getSenderName() != null)
                return messages.get(i).getSenderName();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
