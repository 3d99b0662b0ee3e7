package com.instabug.library.reflection;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.instabug.crash.InstabugCrash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReflectorTest {

    @Test
    public void handsTheExceptionToTheCrashModule() {
        Exception handled = new IllegalStateException("boom");
        CrashReflector.reportHandledException(RuntimeEnvironment.getApplication(), handled, "while saving");
        assertArrayEquals(new Object[]{RuntimeEnvironment.getApplication(), handled, "while saving"}, InstabugCrash.reported);
    }
}
