/*
 * View contract for the share reminder, which adds only closeDialog to DiaryView.
 */
package com.garrorel.Diary.presentation.ui.fragments.sharereminder

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ShareReminderView : DiaryView {

    fun closeDialog()
}
