/*
 * Checks how CrashReportBuilder.exceptionToJson turns a throwable into JSON. The name is the class
 * name, followed by '-' and the second argument when one is given. The message, the top frame's
 * location and the full stack trace are added, and the cause is converted the same way under
 * 'cause'.
 */
package com.instabug.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportBuilderTest {

    @Test
    public void anExceptionAndItsCauseToJson() throws Exception {
        JSONObject json = CrashReportBuilder.exceptionToJson(
                new IllegalStateException("boom", new RuntimeException("r")), "main");
        assertEquals("java.lang.IllegalStateException-main", json.getString("name"));
        assertEquals("boom", json.getString("message"));
        // The exception is created in this test method, so its top frame, and with it the
        // location, points into this test file.
        assertTrue(json.getString("location").startsWith("CrashReportBuilderTest.java:"));
        assertTrue(json.getString("stackTrace").startsWith("java.lang.IllegalStateException: boom"));
        // The cause's name carries the same '-main' suffix, so the second argument is passed down
        // the cause chain.
        assertEquals("java.lang.RuntimeException-main", json.getJSONObject("cause").getString("name"));
    }

    @Test
    public void aTopFrameWithoutFileLeavesLocationOut() {
        // The only frame has a null file name and line -1, so no location is written. The null
        // message leaves out the 'message' key, and the null second argument leaves the bare class
        // name.
        Exception noFile = new Exception();
        noFile.setStackTrace(new StackTraceElement[]{new StackTraceElement("A", "b", null, -1)});
        JSONObject json = CrashReportBuilder.exceptionToJson(noFile, null);
        assertEquals("java.lang.Exception", json.optString("name"));
        assertFalse(json.has("location"));
        assertFalse(json.has("message"));
    }
}
