/*
 * Exercises SdkFacade, created by init and read through getInstance, as a store of settings and
 * state: tags, help text, sync and invocation times, recording, timeouts and the invocation
 * listener. setUp calls init before every test. Instabug.invoke is expected to run the facade's
 * invocation handler once and raise its invocation count. The enabled flag must survive a second
 * init.
 */
package com.instabug.library.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.instabug.library.Instabug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkFacadeTest {
    private SdkFacade facade;

    @Before
    public void setUp() {
        SdkFacade.init(RuntimeEnvironment.getApplication());
        facade = SdkFacade.getInstance();
    }

    @Test
    public void tagsAreJoinedWithCommas() {
        // Tags from setTags and addTag are kept in call order and joined with a comma and a space,
        // giving 'a, b, c'.
        facade.setTags("a", "b");
        facade.addTag("c");
        assertEquals("a, b, c", facade.getTagsAsString());
        // setTags with no arguments drops all earlier tags, so nothing is left to join.
        facade.setTags();
        assertEquals("", facade.getTagsAsString());
    }

    @Test
    public void invokeRunsTheInvocationHandler() {
        final int[] runs = {0};
        facade.setInvocationHandler(new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        });
        Instabug.invoke();
        assertEquals(1, runs[0]);
        assertEquals(1, facade.getInvocationCount());
    }

    @Test
    public void eachGetterReadsWhatItsSetterWrote() {
        facade.setHelpText("help");
        facade.setLastSyncTime(11L);
        facade.setSyncInterval(22L);
        facade.setLastInvocationTime(33L);
        facade.setAudioRecordingEnabled(true);
        // The listener has only its third flag set, which the last test shows is enough for
        // hasActiveState.
        InvocationState state = new InvocationState(false, false, true);
        facade.setInvocationListener(state);
        assertEquals("help", facade.getHelpText());
        assertEquals(11L, facade.getLastSyncTime());
        assertEquals(22L, facade.getSyncInterval());
        // One write feeds two readers: getLastInvocationDate wraps the millis in a Date, and
        // getLastSeenTime returns them as they are.
        assertEquals(33L, facade.getLastInvocationDate().getTime());
        assertEquals(33L, facade.getLastSeenTime());
        assertTrue(facade.isRecordingEnabled());
        assertSame(state, facade.getInvocationState());
        // setSessionTimeout and setThresholdMillis both end up in getTimeoutMillis, which reads
        // whichever was written last: 44, then 55.
        facade.setSessionTimeout(44L);
        assertEquals(44L, facade.getTimeoutMillis());
        facade.setThresholdMillis(55L);
        assertEquals(55L, facade.getTimeoutMillis());
    }

    @Test
    public void enabledSurvivesInitAndChatAloneIsAnActiveState() {
        facade.setEnabled(true);
        SdkFacade.init(RuntimeEnvironment.getApplication());
        assertTrue(SdkFacade.getInstance().isEnabled());
        // Right after init no invocation state has been set, so hasActiveState reads false even
        // though the facade is enabled.
        assertFalse(SdkFacade.getInstance().hasActiveState());
        SdkFacade.getInstance().setInvocationListener(new InvocationState(false, false, true));
        assertTrue(SdkFacade.getInstance().hasActiveState());
    }
}
