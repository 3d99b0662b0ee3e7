/*
 * Handles the feedback dialog's two outcomes. Both start the manager's do-not-remind write by
 * subscribing without a callback. Writing a letter then asks the view to open mail to the app's
 * feedback address.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.FeedbackReminderManager
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FeedbackReminderPresenter @Inject constructor(rxHelper: RxHelper,
                                                    analytics: AnalyticsManager,
                                                    val feedbackReminderManager: FeedbackReminderManager
                                                   ) : DiaryPresenter<FeedbackReminderView>(
        rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    fun onCancel() {
        feedbackReminderManager.setDoNotRemind().subscribe()
    }

    fun onWriteLetter() {
        // The write is started before the view call, so it is issued whether or not a letter
        // actually gets sent.
        feedbackReminderManager.setDoNotRemind().subscribe()
        view.writeLetter(DiaryApplication.FEEDBACK_EMAIL)
    }

}
