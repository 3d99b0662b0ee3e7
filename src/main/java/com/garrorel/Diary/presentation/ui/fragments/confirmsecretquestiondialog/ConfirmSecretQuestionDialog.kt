/*
 * Shows a dialog that asks the user's secret question and checks the typed answer through the
 * presenter. Each time the dialog appears, the presenter loads the question, and the positive
 * button sends the answer back. A correct answer invokes onConfirmed and then dismisses the
 * dialog. A wrong answer sets an error on the input layout and leaves the dialog open. The
 * question is also stored in the view state so it can be shown again after the dialog is
 * recreated.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog

import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.extensions.showKeyboardFor
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import org.slf4j.LoggerFactory

class ConfirmSecretQuestionDialog :
        DiaryDialog<ConfirmSecretQuestionView, ConfirmSecretQuestionPresenter>(),
        ConfirmSecretQuestionView {

    /**
     * Called when the answer is confirmed. Because it is lateinit, the caller must assign it
     * before the user answers correctly, or invoking it throws.
     */
    lateinit var onConfirmed: () -> Unit
    lateinit private var secret_question_text_view: TextView
    lateinit private var secret_question_answer_edit_text: EditText
    lateinit private var secret_question_answer_text_input_layout: TextInputLayout

    internal val logger = LoggerFactory.getLogger(javaClass)

    lateinit private var component: ConfirmSecretQuestionComponent

    override fun closeDialog() {
        dismiss()
    }

    override fun createPresenter(): ConfirmSecretQuestionPresenter {
        return component.presenter()
    }

    override fun createViewState(): ConfirmSecretQuestionViewState {
        return ConfirmSecretQuestionViewState()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_confirm_secret_question
    }

    /**
     * createPresenter calls component.presenter(), so this method has to build the component
     * before the presenter is created.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        component = DaggerConfirmSecretQuestionComponent
            .builder()
            .appComponent(application.appComponent)
            .build()
    }

    override fun notifyPasswordConfirmed() {
        onConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        // The setup is deferred to the show listener because AlertDialog.getButton only returns
        // the button once the dialog has been shown; the question is reloaded on every show.
        dialog.setOnShowListener {
            presenter.updateView()
            showKeyboardFor(this, secret_question_answer_edit_text)
            // Replacing the positive button's listener keeps the dialog open until the answer is confirmed
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                logger.debug("secret_question_answer_edit_text: ${secret_question_answer_edit_text.toString()}")
                val answer = secret_question_answer_edit_text.text.toString()
                presenter.confirmAnswer(answer)
            }
        }
        return dialog
    }

    override fun onViewCreated(view: android.view.View?, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lookups bind the lateinit view fields, which setSecretQuestion and
        // showWrongAnswerError use, so those calls must not happen before this runs.
        secret_question_answer_text_input_layout =
            view!!.findViewById(R.id.secret_question_answer_text_input_layout) as TextInputLayout
        secret_question_text_view = view.findViewById(R.id.secret_question_text_view) as TextView
        secret_question_answer_edit_text =
            view.findViewById(R.id.secret_question_answer_edit_text) as EditText
    }

    override fun setSecretQuestion(question: String) {
        logger.debug("setSecretQuestion: $question")
        (viewState as ConfirmSecretQuestionViewState).question = question
        secret_question_text_view.text = question
    }

    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        // The null listeners only create the buttons. The positive button gets its real handler in
        // the show listener, and the negative button keeps AlertDialog's default behavior of
        // dismissing on click.
        return builder
            .setPositiveButton(R.string.dialog_confirm_secret_question_continue, null)
            .setNegativeButton(R.string.dialog_confirm_secret_question_cancel, null)
    }

    override fun showWrongAnswerError() {
        // The error appears under the answer field, and the dialog stays open for another attempt.
        secret_question_answer_text_input_layout.error =
            getString(R.string.dialog_confirm_secret_question_error_wrong_answer)
    }
}
