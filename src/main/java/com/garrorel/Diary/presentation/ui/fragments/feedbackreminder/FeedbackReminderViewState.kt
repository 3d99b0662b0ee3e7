/*
 * View state with nothing to restore: applying it leaves the feedback dialog untouched.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class FeedbackReminderViewState : DiaryViewState<FeedbackReminderView> {

    override fun apply(view: FeedbackReminderView?, retained: Boolean) {

    }

}
