/*
 * Walks the forgotten-password flow from the reset link. ConfirmSecretQuestionDialog must show the
 * stored question, and a wrong answer sets an error on its input layout. An answer that differs
 * only in case closes it and opens ForceChangePasswordDialog. That second dialog's save button is
 * enabled only once both password fields hold the same text, and saving closes it and makes the
 * new password the accepted one.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog

import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.security
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.forcechangepassword.ForceChangePasswordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgottenPasswordTest {

    @Test
    fun caseInsensitiveAnswerLeadsToForcedPasswordChange() {
        val activity = startApp("1234")
        activity.findViewById<TextView>(R.id.reset_password_text_view).performClick()
        idle()
        val fragments = activity.supportFragmentManager
        // single fails unless exactly one ConfirmSecretQuestionDialog is attached. Its dialog is
        // cast to AlertDialog so the buttons and inner views can be reached.
        val confirm = fragments.fragments.filterIsInstance<ConfirmSecretQuestionDialog>().single().dialog as AlertDialog
        assertEquals("Pet?", confirm.findViewById<TextView>(R.id.secret_question_text_view)!!.text.toString())

        val answer = confirm.findViewById<EditText>(R.id.secret_question_answer_edit_text)!!
        answer.setText("Cat")
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Cat is refused: the input layout carries an error and the dialog stays open for another
        // try.
        assertNotNull(confirm.findViewById<TextInputLayout>(R.id.secret_question_answer_text_input_layout)!!.error)

        // Mixed-case rEX is accepted where Cat was refused, so answer matching ignores letter
        // case.
        answer.setText("rEX")
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(confirm.isShowing)
        val force = fragments.fragments.filterIsInstance<ForceChangePasswordDialog>().single().dialog as AlertDialog
        val save = force.getButton(AlertDialog.BUTTON_POSITIVE)
        // Both new-password fields are empty, so save starts disabled.
        assertFalse(save.isEnabled)

        force.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("new1")
        force.findViewById<EditText>(R.id.new_password_repeated_edit_text)!!.setText("new1")
        // Typing the same text into both fields is enough to enable save, with no click needed.
        assertTrue(save.isEnabled)
        save.performClick()
        idle()

        assertFalse(force.isShowing)
        assertTrue(security.checkPassword("new1").blockingGet())
    }
}
