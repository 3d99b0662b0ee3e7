// Stand-in for the Instabug SDK's logger: android.util.Log, tagged with the caller's class name
// (the caller passes itself or its class).
package com.instabug.library.util;

import android.util.Log;

public class InstabugSDKLogger {
    private static String tag(Object caller) {
        return caller instanceof Class ? ((Class) caller).getSimpleName() : caller.getClass().getSimpleName();
    }

    public static void d(Object caller, String message) { Log.d(tag(caller), message); }
    public static void v(Object caller, String message) { Log.v(tag(caller), message); }
    public static void i(Object caller, String message) { Log.i(tag(caller), message); }
    public static void w(Object caller, String message) { Log.w(tag(caller), message); }
    public static void e(Object caller, String message) { Log.e(tag(caller), message); }
    public static void e(Object caller, String message, Throwable error) { Log.e(tag(caller), message, error); }
}
