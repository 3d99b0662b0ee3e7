/*
 * Checks that CrashReflector.reportHandledException hands a handled exception to the crash module.
 * The newest entry from InstabugCrash.getReports() must carry the exception's class name under
 * exception.name and the given text as its message. The call must also record a last crash time
 * above 0 in CrashPrefs.
 */
package com.instabug.library.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.instabug.crash.InstabugCrash;
import com.instabug.crash.prefs.CrashPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReflectorTest {

    @Test
    public void handsTheExceptionToTheCrashModule() throws Exception {
        Exception handled = new IllegalStateException("boom");
        CrashReflector.reportHandledException(RuntimeEnvironment.getApplication(), handled, "while saving");
        List<JSONObject> reports = InstabugCrash.getReports();
        // Reading the last entry ties the checks to this call even when the list already holds
        // other reports.
        JSONObject report = reports.get(reports.size() - 1);
        assertEquals("java.lang.IllegalStateException", report.getJSONObject("exception").getString("name"));
        assertEquals("while saving", report.getString("message"));
        assertTrue(CrashPrefs.getInstance().getLastCrashTime() > 0);
    }
}
