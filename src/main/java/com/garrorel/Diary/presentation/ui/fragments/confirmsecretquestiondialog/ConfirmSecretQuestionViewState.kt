/*
 * Holds the displayed question and writes it back into the view when the view state is reapplied.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState

class ConfirmSecretQuestionViewState : ViewState<ConfirmSecretQuestionView> {

    /**
     * Set by setSecretQuestion; apply throws if it runs before this is assigned.
     */
    lateinit var question: String

    override fun apply(view: ConfirmSecretQuestionView, retained: Boolean) {
        view.setSecretQuestion(question)
    }
}
