/*
 * Callback the feedback presenter uses to have the dialog open an email.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface FeedbackReminderView : DiaryView {

    fun writeLetter(email: String)

}
