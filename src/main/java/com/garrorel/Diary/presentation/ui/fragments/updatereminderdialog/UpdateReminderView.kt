/*
 * View contract for the update reminder, which adds only openAppInGooglePlay to DiaryView.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface UpdateReminderView : DiaryView {

    fun openAppInGooglePlay()

}
