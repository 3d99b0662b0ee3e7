/*
 * Presenter for the update reminder dialog, which Dagger builds through its injected constructor.
 * It sends the update action back to the view.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.UpdateReminderManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * rxHelper and analyticsManager go only to DiaryPresenter, while updateReminderManager is kept as
 * a public property.
 */
class UpdateReminderPresenter  @Inject constructor(rxHelper: RxHelper,
                              analyticsManager: AnalyticsManager,
                              val updateReminderManager: UpdateReminderManager
                              ) : DiaryPresenter<UpdateReminderView>(rxHelper, analyticsManager) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * The cancel button calls this, and it does nothing.
     */
    fun onCancel() {}

    fun openAppInGooglePlay() {
        // Sends the update button's action back to the view, which opens the store page.
        view.openAppInGooglePlay()
    }
}
