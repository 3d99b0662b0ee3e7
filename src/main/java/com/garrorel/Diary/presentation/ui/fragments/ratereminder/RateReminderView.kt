/*
 * View contract for the rate reminder that adds a close-dialog call.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface RateReminderView: DiaryView {

  fun closeDialog()
}
