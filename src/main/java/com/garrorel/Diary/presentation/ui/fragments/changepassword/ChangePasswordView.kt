/*
 * Callbacks ChangePasswordPresenter uses to update the change-password screen, implemented by
 * ChangePasswordFragment.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ChangePasswordView : DiaryView {
    fun setChangePasswordButtonEnabled(enabled: Boolean)

    fun showNewPasswordsDoNotMatchError()

    fun showWrongCurrentPasswordError()

    fun showPasswordChanged()

    fun navigateBack()
}
