// Stand-in for the Instabug SDK's receiver of chat id changes (local broadcast
// "local_chat_triggered" with the extras "old_chat_id" and "new_chat_id").
package com.instabug.library.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChatTriggeredReceiver extends BroadcastReceiver {
    public interface Listener {
        void onChatTriggered(String oldChatId, String newChatId);
    }

    private final Listener listener;

    public ChatTriggeredReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onChatTriggered(intent.getStringExtra("old_chat_id"), intent.getStringExtra("new_chat_id"));
    }
}
