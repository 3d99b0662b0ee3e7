/*
 * Collects a new password, its repeat, a secret question and answer, and a fingerprint switch for
 * first-time security setup, and shows per-field errors. Inputs are read fresh from dialogView
 * through getters whenever the presenter asks, so validation lives in the presenter, not here. The
 * Save button is rewired in the show listener so that a tap calls presenter.setup() without
 * closing the dialog. The dialog is dismissed only through closeDialog, which the presenter passes
 * as the callback for the setup call. cleanErrors resets all four field errors at the start of
 * each attempt.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Switch
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.extensions.hideKeyboard
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import org.slf4j.LoggerFactory

class FirstSetupPasswordDialog : DiaryDialog<FirstSetupPasswordView, FirstSetupPasswordPresenter
        >(), FirstSetupPasswordView {

    // Set in injectDependencies and read by createPresenter, so injection has to come first.
    private lateinit var component: FirstSetupPasswordComponent
    private val logger = LoggerFactory.getLogger(javaClass)

    override fun cleanErrors() {
        // Clears all four TextInputLayouts that the show*Error methods can set, so a field fixed
        // since the last tap loses its message.
        dialogView.findViewById<TextInputLayout>(R.id.new_password_text_input_layout).error = null
        dialogView.findViewById<TextInputLayout>(R.id.new_password_repeated_text_input_layout
                                                ).error = null
        dialogView.findViewById<TextInputLayout>(R.id.new_question_text_input_layout).error =
                null
        dialogView.findViewById<TextInputLayout>(R.id.new_answer_text_input_layout).error =
                null
    }

    // Called once the password is set up: the admonition to remember it follows.
    override fun closeDialog() {
        dismiss()
        navigator.toRemindPasswordAdmonition()
    }

    override fun createPresenter(): FirstSetupPasswordPresenter {
        return component.presenter()
    }

    override fun createViewState(): FirstSetupPasswordViewState {
        return FirstSetupPasswordViewState()
    }

    // Read from the widget on every access, so the presenter always sees the current text.
    override val answer: String
        get() = dialogView.findViewById<TextInputEditText>(R.id.new_answer_edit_text).text.toString()

    // The switch's checked state is passed straight to setupSecurity as the fingerprint flag.
    override val fingerprint: Boolean
        get() = dialogView.findViewById<Switch>(R.id.new_fingerprint_switch).isChecked

    override fun getLayoutRes() = R.layout.dialog_first_setup_password

    override val password: String
        get() = dialogView.findViewById<TextInputEditText>(R.id.new_password_edit_text).text.toString()

    override val question: String
        get() = dialogView.findViewById<TextInputEditText>(R.id.new_question_edit_text).text.toString()

    override val repeatedPassword: String
        get() = dialogView.findViewById<TextInputEditText>(R.id.new_password_repeated_edit_text
                                                          ).text.toString()

    override fun injectDependencies() {
        component = DaggerFirstSetupPasswordComponent.builder().appComponent(
                application.appComponent).build()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cast so getButton can reach the positive button.
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        // The button can be fetched only once the dialog is shown, so it is wired in onShow.
        // Replacing its click listener keeps the dialog open when validation fails.
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE
                                                   ).setOnClickListener { presenter.setup() } }
        return dialog
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done on the answer field hides the keyboard and consumes the action; other actions
        // return false and get default handling.
        view!!.findViewById<TextInputEditText>(R.id.new_answer_edit_text).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        // Null listeners here: the positive button gets its handler in onCreateDialog, and the
        // negative one keeps the default dismiss.
        return builder
                .setPositiveButton(
                        R.string.dialog_first_setup_password_save, null)
                .setNegativeButton(R.string.dialog_first_setup_password_cancel, null)
    }

    // Each show*Error only sets its message; clearing is left to cleanErrors.
    override fun showAnswerEmptyError() {
        dialogView.findViewById<TextInputLayout>(R.id.new_answer_text_input_layout
                                                ).error = getString(
                R.string.dialog_first_setup_password_secret_question_answer_empty_error)
    }

    override fun showPasswordAndRepeatedPasswordDoNotMatchError() {
        // The mismatch message goes on both password layouts, and cleanErrors clears both on the
        // next attempt.
        dialogView.findViewById<TextInputLayout>(R.id.new_password_text_input_layout).error =
                getString(
                        R.string.dialog_first_setup_password_pass_and_repeated_pass_do_not_match)
        dialogView.findViewById<TextInputLayout>(R.id.new_password_repeated_text_input_layout
                                                ).error =
                getString(
                        R.string.dialog_first_setup_password_pass_and_repeated_pass_do_not_match)
    }

    override fun showPasswordEmptyError() {
        dialogView.findViewById<TextInputLayout>(R.id.new_password_text_input_layout).error =
                getString(R.string.dialog_first_setup_password_pass_empty_error)
    }

    override fun showQuestionEmptyError() {
        dialogView.findViewById<TextInputLayout>(R.id.new_question_text_input_layout).error =
                getString(
                        R.string.dialog_first_setup_password_secret_question_question_empty_error)
    }

}
