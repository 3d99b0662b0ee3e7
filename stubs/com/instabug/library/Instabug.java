// Stand-in for the Instabug SDK's entry point. Builder.build() starts the SDK: it readies the
// settings stores and keeps the app token and the context. invoke() counts the invocation, runs the
// invocation handler set on the SDK settings and, once the SDK is started, opens the SDK's screen,
// InstabugActivity. setState keeps the state the chat screen asks for.
package com.instabug.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.instabug.library.facade.SdkFacade;
import com.instabug.library.facade.SessionSettings;

public class Instabug {
    private static InstabugState state;
    private static Context context;

    public static void invoke() {
        SessionSettings.getInstance().onInvoked();
        if (context != null)
            context.startActivity(new Intent(context, InstabugActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setState(InstabugState newState) {
        state = newState;
    }

    public static class Builder {
        private final Application application;
        private final String token;

        public Builder(Application application, String token) {
            this.application = application;
            this.token = token;
        }

        public void build() {
            SdkFacade.init(application);
            SdkFacade.getInstance().setAppToken(token);
            context = application;
        }
    }
}
