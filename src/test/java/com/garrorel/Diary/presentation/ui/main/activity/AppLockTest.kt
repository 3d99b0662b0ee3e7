/*
 * Checks the app lock timer across pause and resume. With security set up and the password typed,
 * a 20-second absence keeps the notes screen, and a following 31-second absence brings back the
 * password prompt. These numbers sit on each side of a 30-second limit. Each absence is made by
 * pausing the activity, moving the clock and resuming it, so the test expects the lock check to
 * happen on resume.
 */
package com.garrorel.Diary.presentation.ui.main.activity

import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.security
import com.garrorel.Diary.presentation.ui.fragments.askpassword.AskPasswordFragment
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// threetenbp reads the clock through System.currentTimeMillis, which Robolectric moves only in
// the packages it instruments.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.threeten.bp"])
class AppLockTest {

    @Test
    fun locksAfterThirtySecondsAway() {
        // Security is set up before the activity is built, so the activity starts behind a
        // password field.
        security.setupSecurity("1234", "Pet?", "Rex", false).blockingAwait()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // Only text is typed and no button is pressed, so the test expects the matching password
        // in the field to unlock the activity on its own.
        activity.findViewById<EditText>(R.id.password_edit_text).setText("1234")
        idle()

        // The clock moves only between pause and resume, so the elapsed time is counted as time
        // spent away from the activity.
        controller.pause()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20))
        controller.resume()
        idle()
        assertTrue(activity.content is NotesFragment)

        controller.pause()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        controller.resume()
        idle()
        assertTrue(activity.content is AskPasswordFragment)
    }
}
