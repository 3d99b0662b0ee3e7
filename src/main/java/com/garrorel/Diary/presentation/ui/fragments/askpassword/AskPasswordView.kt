/*
 * The contract the presenter uses to drive the lock screen: toggle fingerprint, close the app,
 * navigate, and show the reset or error screens.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface AskPasswordView : DiaryView {

    var fingerprintEnabled: Boolean

    fun closeApp()

    fun navigateBack()

    fun showConfirmSecretQuestionBeforeResetPassword()

    fun showForceChangePassword()

    fun showWrongPasswordError()
}
