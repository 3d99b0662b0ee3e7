/*
 * Sets up security with a known password and opens the change-password screen. The button must
 * start disabled. A wrong current password must show an error and leave the old password valid.
 * The right one must store the new password and return to NotesFragment.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.security
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {

    @Test
    fun changesPasswordOnlyWithTheCurrentOne() {
        val activity = startApp()
        // The first argument is the password, as the later checkPassword("old") call shows;
        // blockingAwait finishes the setup before the screen opens.
        security.setupSecurity("old", "Pet?", "Rex", false).blockingAwait()
        activity.navigator.toChangePassword()
        idle()
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        val button = activity.findViewById<android.view.View>(R.id.change_password_button)
        // All three fields are still empty, so the button is expected to be disabled.
        assertFalse(button.isEnabled)

        type(R.id.current_password_edit_text, "bad")
        type(R.id.new_password_edit_text, "n1")
        type(R.id.repeat_new_password_edit_text, "n1")
        button.performClick()
        // The wrong current password sets an error on its input layout and changes nothing, so old
        // is still accepted on the next line.
        assertNotNull(activity.findViewById<TextInputLayout>(R.id.current_password_text_input_layout).error)
        assertTrue(security.checkPassword("old").blockingGet())

        // Only the current password is corrected; both new-password fields still hold n1 from the
        // failed attempt.
        type(R.id.current_password_edit_text, "old")
        button.performClick()
        idle()

        assertTrue(security.checkPassword("n1").blockingGet())
        assertTrue(activity.content is NotesFragment)
    }
}
