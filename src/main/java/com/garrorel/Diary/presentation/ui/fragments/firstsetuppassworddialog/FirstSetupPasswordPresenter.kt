/*
 * Validates the setup dialog's inputs and, if all pass, hands them to the security manager, with
 * closeDialog as the completion callback.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FirstSetupPasswordPresenter @Inject constructor(rxHelper: RxHelper,
                                                      analytics: AnalyticsManager,
                                                      private val securityManager:
                                                      DiarySecurityManager) : DiaryPresenter<
        FirstSetupPasswordView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    fun setup() {
        // Errors are cleared first so only this attempt's failures show.
        view.cleanErrors()

        // Every check runs even after one fails, so all bad fields are flagged in one pass; a
        // blank password and a blank question both show errors.
        var valid = true

        if (view.password.isBlank()) {
            view.showPasswordEmptyError()
            valid = false
        }

        // The comparison is exact, not trimmed: "abc" against "abc " fails here although neither
        // is blank.
        if (view.repeatedPassword != view.password) {
            view.showPasswordAndRepeatedPasswordDoNotMatchError()
            valid = false
        }

        if (view.answer.isBlank()) {
            view.showAnswerEmptyError()
            valid = false
        }

        if (view.question.isBlank()) {
            view.showQuestionEmptyError()
            valid = false
        }

        if (valid) {
            // Each field is read from the view again here, and closeDialog is the callback handed
            // to subscribePresenter with the setup stream.
            subscribePresenter(securityManager.setupSecurity(view.password, view.question, view
                    .answer, view.fingerprint)) { view.closeDialog() }
        }
    }

}
