// Stand-in for the Instabug SDK's registry of listeners to pushed messages (the stand-in gets no
// pushes).
package com.instabug.library.messaging;

import java.util.ArrayList;
import java.util.List;

public class NewMessagesHandler {
    private static NewMessagesHandler instance;
    private final List<NewMessagesListener> listeners = new ArrayList<>();

    public static NewMessagesHandler getInstance() {
        if (instance == null)
            instance = new NewMessagesHandler();
        return instance;
    }

    public void addListener(NewMessagesListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NewMessagesListener listener) {
        listeners.remove(listener);
    }
}
