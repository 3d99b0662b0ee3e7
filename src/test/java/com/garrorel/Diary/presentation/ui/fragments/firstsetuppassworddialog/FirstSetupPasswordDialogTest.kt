/*
 * Opens the first-setup password dialog and presses save with only the repeat field filled. All
 * four input layouts must show errors together and security must stay unset. The test then fills
 * every field consistently and checks that the dialog closes, security is set up and the chosen
 * password is accepted.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog

import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.security
import com.garrorel.Diary.presentation.startApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstSetupPasswordDialogTest {

    @Test
    fun showsEveryErrorAtOnceThenSetsUpSecurity() {
        val activity = startApp()
        // also runs idle before the dialog is read, so the fragment has created its AlertDialog
        // and the positive button exists.
        val alert = activity.navigator.showFirstSetupPasswordDialog().also { idle() }.dialog as AlertDialog
        fun type(id: Int, text: String) = alert.findViewById<EditText>(id)!!.setText(text)
        val save = alert.getButton(AlertDialog.BUTTON_POSITIVE)

        // Filling only the repeat field gives each of the four layouts a reason to fail: an empty
        // password, a repeat that does not match it, and an empty question and answer.
        type(R.id.new_password_repeated_edit_text, "x")
        save.performClick()
        for (id in listOf(R.id.new_password_text_input_layout, R.id.new_password_repeated_text_input_layout,
                R.id.new_question_text_input_layout, R.id.new_answer_text_input_layout)) {
            assertNotNull(alert.findViewById<TextInputLayout>(id)!!.error)
        }
        // A failed save must not set up security even partly.
        assertFalse(security.isSecuritySetup().blockingGet())

        type(R.id.new_password_edit_text, "p")
        type(R.id.new_password_repeated_edit_text, "p")
        type(R.id.new_question_edit_text, "Q?")
        type(R.id.new_answer_edit_text, "A")
        save.performClick()
        idle()

        assertFalse(alert.isShowing)
        assertTrue(security.isSecuritySetup().blockingGet())
        assertTrue(security.checkPassword("p").blockingGet())
    }
}
