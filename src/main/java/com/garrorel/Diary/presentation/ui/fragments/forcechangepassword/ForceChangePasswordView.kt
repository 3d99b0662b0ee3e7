/*
 * Callbacks the force-change-password presenter uses to drive its dialog: enable confirming,
 * report a mismatch or success, and close.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ForceChangePasswordView : DiaryView {
    
    fun closeDialog()
    
    fun setContinueEnabled(enabled: Boolean)
    
    fun showPasswordChanged()
    
    fun showPasswordsDoNotMatchError()
    
}
