package com.instabug.crash;

import android.content.Context;

/** The crash module that CrashReflector looks up by name; keeps what it was given. */
public class InstabugCrash {
    public static Object[] reported;

    public static void reportCaughtException(Context context, Throwable throwable, String message) {
        reported = new Object[]{context, throwable, message};
    }
}
