/*
 * Presenter for the change-secret-question screen. It checks the two inputs to drive the save
 * button and hands a save to the security manager, then reacts to the result through the view.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChangeSecretQuestionPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        val securityManager: DiarySecurityManager
): DiaryPresenter<ChangeSecretQuestionView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * The button is enabled only when neither text is blank. "What pet?" with "Rex" enables it,
     * while "What pet?" with an answer of three spaces disables it.
     */
    fun onQuestionOrAnswerChanged(question: String, answer: String) {
        view.setChangeButtonEnabled(question.isNotBlank() && answer.isNotBlank())
    }

    /**
     * The snackbar and back navigation run only from the subscription callback, after
     * changeSecretQuestion completes; a failure is logged and the screen stays.
     */
    fun save(question: String, answer: String) {
        subscribePresenterCustomError(securityManager.changeSecretQuestion(question, answer), {
                    view.showQuestionChangedSnackbar()
                    view.navigateBack()
                }) { logger.error("changeSecretQuestion", it) }
    }

}
