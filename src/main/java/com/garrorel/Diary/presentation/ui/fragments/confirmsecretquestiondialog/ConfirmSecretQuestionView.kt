/*
 * Operations the presenter calls on the dialog: show the question, flag a wrong answer, signal
 * confirmation and close.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ConfirmSecretQuestionView : DiaryView {
    fun notifyPasswordConfirmed()

    fun closeDialog()

    fun setSecretQuestion(question: String)

    fun showWrongAnswerError()
}
