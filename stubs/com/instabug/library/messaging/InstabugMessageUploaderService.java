// Stand-in for the Instabug SDK's message upload service: there is no server to send to, so it
// stops at once and the messages stay ready to be sent.
package com.instabug.library.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstabugMessageUploaderService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
