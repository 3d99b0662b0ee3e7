/*
 * DiaryViewState implementation paired with RateReminderView, whose apply receives a possibly null
 * view and a retained flag.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class RateReminderViewState: DiaryViewState<RateReminderView> {

  override fun apply(view: RateReminderView?, retained: Boolean) {
    throw UnsupportedOperationException("not implemented")
  }
}
