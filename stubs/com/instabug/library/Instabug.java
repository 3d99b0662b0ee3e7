// Stand-in for the Instabug SDK's entry point: invoke() opens no SDK screen; it counts the
// invocation and runs the invocation handler set on the SDK settings. setState keeps the
// state the chat screen asks for.
package com.instabug.library;

import com.instabug.library.facade.SessionSettings;

public class Instabug {
    private static InstabugState state;

    public static void invoke() {
        SessionSettings.getInstance().onInvoked();
    }

    public static void setState(InstabugState newState) {
        state = newState;
    }
}
