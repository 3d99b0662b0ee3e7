// Stand-in for the Instabug SDK's new-message notifier: it has no sound or notification to play
// and only logs that the user was told.
package com.instabug.library;

import android.app.Activity;

import com.instabug.library.util.InstabugSDKLogger;

public class NewMessageNotifier {
    private static NewMessageNotifier instance;

    public static NewMessageNotifier getInstance() {
        if (instance == null)
            instance = new NewMessageNotifier();
        return instance;
    }

    public void notifyUser(Activity activity) {
        InstabugSDKLogger.d(this, "New message for the open chat in " + activity);
    }
}
