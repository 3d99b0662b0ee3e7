/*
 * Contract between the setup dialog and its presenter: getters supply current inputs, show methods
 * flag single fields, cleanErrors resets them, and closeDialog ends the flow.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface FirstSetupPasswordView : DiaryView {
    val password: String

    val repeatedPassword: String

    val question: String

    val answer: String

    val fingerprint: Boolean

    fun showPasswordEmptyError()

    fun showPasswordAndRepeatedPasswordDoNotMatchError()

    fun showQuestionEmptyError()

    fun showAnswerEmptyError()

    fun cleanErrors()

    fun closeDialog()
}
