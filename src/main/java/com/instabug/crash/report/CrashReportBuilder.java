/*
 * Turns a Throwable into a crash-report JSON object with its class name, top-frame location,
 * string form, message, full stack trace and, nested under cause, the same object built for each
 * cause in turn.
 */
package com.instabug.crash.report;

import android.support.annotation.Nullable;
import android.util.Log;

import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportBuilder {

    public static String stackTraceToString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /**
     * A non-null source is appended to the class name with a dash, so a NullPointerException with
     * source ui is named java.lang.NullPointerException-ui, and the same source is passed down to
     * every cause.
     */
    public static JSONObject exceptionToJson(Throwable exception, @Nullable String source) {
        JSONObject exceptionJson = new JSONObject();
        try {
            String name = exception.getClass().getName();
            if (source != null) {
                name = name + "-" + source;
            }
            exceptionJson.put("name", name);

            StackTraceElement topFrame = null;
            if (exception.getStackTrace() != null && exception.getStackTrace().length > 0) {
                topFrame = exception.getStackTrace()[0];
            }

            // Location is the file and line of the first frame, for example Foo.java:42; when
            // there is no frame or no file name the key is left out and two warnings about
            // stripped source and line attributes are logged instead.
            if (topFrame != null && topFrame.getFileName() != null) {
                exceptionJson.put("location", topFrame.getFileName() + ":" + topFrame.getLineNumber());
            } else {
                InstabugSDKLogger.w(CrashReportBuilder.class, "Incomplete crash stacktrace, if you're using Proguard, add the following line to your configuration file to have file name and line number in your crash report:");
                InstabugSDKLogger.w(CrashReportBuilder.class, "-keepattributes SourceFile,LineNumberTable");
            }

            exceptionJson.put("exception", exception.toString());

            if (exception.getMessage() != null)
                exceptionJson.put("message", exception.getMessage());

            exceptionJson.put("stackTrace", stackTraceToString(exception));

            // Recursion stops at the first Throwable whose getCause is null, and each level nests
            // its own cause object.
            if (exception.getCause() != null)
                exceptionJson.put("cause", exceptionToJson(exception.getCause(), source));
        } catch (JSONException e) {
            // A failed put is only printed, and the object filled so far is still returned.
            e.printStackTrace();
        }
        return exceptionJson;
    }
}
