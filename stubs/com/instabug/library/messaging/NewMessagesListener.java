// Stand-in for the Instabug SDK's listener of pushed messages: returns those it did not consume.
package com.instabug.library.messaging;

import com.instabug.library.messaging.model.Message;

import java.util.List;

public interface NewMessagesListener {
    List<Message> onNewMessagesReceived(List<Message> messages);
}
