/*
 * Connects the dialog to DiarySecurityManager. It loads the stored secret question for display and
 * checks a submitted answer, then reports the result back to the view. Both requests go through
 * subscribePresenter, with the view calls as result handlers.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConfirmSecretQuestionPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        private val securityManager: DiarySecurityManager
) : DiaryPresenter<ConfirmSecretQuestionView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    fun confirmAnswer(answer: String) {
        subscribePresenter(securityManager
            .checkSecretQuestion(answer)) { correct ->
                if (correct) {
                    view.notifyPasswordConfirmed()
                    view.closeDialog()
                } else {
                    view.showWrongAnswerError()
                }
            }
    }

    fun updateView() {
        subscribePresenter(securityManager.getSecretQuestion()) { view.setSecretQuestion(it) }
    }
}
