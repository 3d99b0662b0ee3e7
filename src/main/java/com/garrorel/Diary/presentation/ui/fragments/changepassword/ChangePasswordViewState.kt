/*
 * Serves as the change-password screen's view state, which the fragment's createViewState returns,
 * and fulfils the DiaryViewState contract for ChangePasswordView.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

/**
 * Fields mirror the presenter's three passwords. apply restores nothing.
 */
class ChangePasswordViewState : DiaryViewState<ChangePasswordView> {
    private var oldPassword: String? = null
    private var newPassword: String? = null
    private var repeatedNewPassword: String? = null

    override fun apply(view: ChangePasswordView?, retained: Boolean) {
    }
}
