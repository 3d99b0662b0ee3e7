/*
 * Sets up security, opens the change-secret-question screen and checks that the button stays
 * disabled until both the question and the answer are filled. Saving must store the new question,
 * accept the answer regardless of letter case and return to NotesFragment.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion

import android.view.View
import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.security
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeSecretQuestionFragmentTest {

    @Test
    fun savesTheNewQuestionAndAnswer() {
        val activity = startApp()
        security.setupSecurity("1234", "Pet?", "Rex", false).blockingAwait()
        activity.navigator.toChangeSecretQuestionFragment()
        idle()
        val button = activity.findViewById<View>(R.id.change_secret_question_button)

        activity.findViewById<EditText>(R.id.new_question_edit_text).setText("City?")
        // With only the question typed the button must be disabled; filling the answer next is
        // what lets the click below go through.
        assertFalse(button.isEnabled)
        activity.findViewById<EditText>(R.id.new_answer_edit_text).setText("Oslo")
        button.performClick()
        idle()

        assertEquals("City?", security.getSecretQuestion().blockingGet())
        // The answer was typed as Oslo but is checked as oslo, so the stored answer has to match
        // without regard to letter case.
        assertTrue(security.checkSecretQuestion("oslo").blockingGet())
        assertTrue(activity.content is NotesFragment)
    }
}
