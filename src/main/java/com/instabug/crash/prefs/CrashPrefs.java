/*
 * Keeps the time of the last crash as a long in a private preferences file, behind one shared
 * instance; initialize must run before getInstance returns anything but null, and the read value
 * is 0 until a time has been stored.
 */
package com.instabug.crash.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class CrashPrefs {

    private static CrashPrefs instance;
    private static final String KEY_LAST_CRASH_TIME = "last_crash_time";
    private static SharedPreferences prefs;

    private CrashPrefs(Context context) {
        prefs = context.getSharedPreferences("instabug_crash", Context.MODE_PRIVATE);
    }

    public static CrashPrefs getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        instance = new CrashPrefs(context);
    }

    public void setLastCrashTime(long lastCrashTime) {
        // apply queues the write and returns without waiting for it to reach disk.
        prefs.edit().putLong(KEY_LAST_CRASH_TIME, lastCrashTime).apply();
    }

    public long getLastCrashTime() {
        return prefs.getLong(KEY_LAST_CRASH_TIME, 0);
    }
}
