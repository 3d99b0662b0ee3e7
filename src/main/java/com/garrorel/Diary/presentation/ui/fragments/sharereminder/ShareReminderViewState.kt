/*
 * View state for the share reminder. Its apply throws UnsupportedOperationException on every call,
 * so it can never restore a view.
 */
package com.garrorel.Diary.presentation.ui.fragments.sharereminder

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class ShareReminderViewState : DiaryViewState<ShareReminderView> {

    override fun apply(view: ShareReminderView?, retained: Boolean) {
        throw UnsupportedOperationException("not implemented")
    }
}
