/*
 * Checks two pieces of survey state. SurveyPreferences keeps the last survey time across a second
 * init. SurveyState.init resets what SurveyStateAccess exposes: surveys are enabled again and any
 * show callback is dropped.
 */
package com.instabug.survey.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyStateTest {

    @Test
    public void keepsTheLastSurveyTime() {
        SurveyPreferences.init(RuntimeEnvironment.getApplication());
        assertEquals(0L, SurveyPreferences.getInstance().getLastSurveyTime());
        SurveyPreferences.getInstance().setLastSurveyTime(456L);
        // A second init must still read 456, not the 0 that a fresh start reads.
        SurveyPreferences.init(RuntimeEnvironment.getApplication());
        assertEquals(456L, SurveyPreferences.getInstance().getLastSurveyTime());
    }

    @Test
    public void initStartsEnabledWithNoCallbacks() {
        // The Runnable does nothing, because assertSame checks only which object is stored.
        Runnable shown = new Runnable() {
            @Override
            public void run() {
            }
        };
        SurveyState.init();
        // Both values are changed after the first init so the second init has something to reset.
        SurveyStateAccess.setEnabled(false);
        SurveyStateAccess.setShowCallback(shown);
        assertFalse(SurveyStateAccess.isEnabled());
        assertSame(shown, SurveyStateAccess.getShowCallback());

        SurveyState.init();
        assertTrue(SurveyStateAccess.isEnabled());
        assertNull(SurveyStateAccess.getShowCallback());
    }
}
