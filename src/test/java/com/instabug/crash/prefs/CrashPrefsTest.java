/*
 * Checks that CrashPrefs keeps the last crash time across a second initialize call. A fresh start
 * reads 0. After 123 is written, initializing again must still read 123 rather than reset it to 0.
 */
package com.instabug.crash.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashPrefsTest {

    @Test
    public void keepsTheLastCrashTime() {
        CrashPrefs.initialize(RuntimeEnvironment.getApplication());
        assertEquals(0L, CrashPrefs.getInstance().getLastCrashTime());
        CrashPrefs.getInstance().setLastCrashTime(123L);
        CrashPrefs.initialize(RuntimeEnvironment.getApplication());
        assertEquals(123L, CrashPrefs.getInstance().getLastCrashTime());
    }
}
