/*
 * Its apply has an empty body, so replaying this state leaves the dialog's view unchanged.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class UpdateReminderViewState : DiaryViewState<UpdateReminderView> {

    override fun apply(view: UpdateReminderView?, retained: Boolean) {

    }
}
