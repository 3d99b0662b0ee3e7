package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import android.view.View
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemindPasswordAdmonitionFragmentTest {

    @Test
    fun okayClosesTheAdmonition() {
        val activity = startApp()
        activity.navigator.toRemindPasswordAdmonition()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_bar_layout).visibility)

        activity.findViewById<View>(R.id.okay_button).performClick()
        idle()

        assertTrue(activity.content is NotesFragment)
    }
}
