// Stand-in for the Instabug SDK's crash module, which CrashReflector finds by name: a caught
// exception becomes a crash report (the exception's JSON with the caller's message), kept in memory
// since no server takes it, and the time of the crash is stored in the crash preferences.
package com.instabug.crash;

import android.content.Context;

import com.instabug.crash.prefs.CrashPrefs;
import com.instabug.crash.report.CrashReportBuilder;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InstabugCrash {
    private static final List<JSONObject> reports = new ArrayList<>();

    public static void reportCaughtException(Context context, Throwable throwable, String message) {
        JSONObject report = new JSONObject();
        try {
            report.put("exception", CrashReportBuilder.exceptionToJson(throwable, null));
            report.put("message", message);
        } catch (JSONException e) {
            InstabugSDKLogger.e(InstabugCrash.class, "Could not build the crash report", e);
        }
        reports.add(report);
        CrashPrefs.initialize(context);
        CrashPrefs.getInstance().setLastCrashTime(System.currentTimeMillis());
    }

    /** The crash reports, oldest first. */
    public static List<JSONObject> getReports() {
        return reports;
    }
}
