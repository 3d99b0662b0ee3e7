/*
 * Validates and applies a new password for the force-change dialog. The dialog calls initialize on
 * show, updateContinueEnabled on each edit and changePassword on confirm; only matching passwords
 * reach DiarySecurityManager.changePassword.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ForceChangePasswordPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        private val securityManager: DiarySecurityManager
) : DiaryPresenter<ForceChangePasswordView>(rxHelper, analytics) {
    
    override val logger: Logger = LoggerFactory.getLogger(this::class.java)
    
    fun changePassword(newPassword: String, newPasswordRepeated: String) {
        // The comparison is exact, so "abc" and "abc " count as different and stop here without
        // touching the security manager.
        if (newPassword != newPasswordRepeated) {
            view.showPasswordsDoNotMatchError()
            return
        }
        // A failed change is logged and the dialog stays open, so the password can be tried again.
        subscribePresenterCustomError(securityManager.changePassword(newPassword), {
                    view.showPasswordChanged()
                    view.closeDialog()
                }) { logger.error("changePassword", it) }
    }
    
    override fun initialize() {
        super.initialize()
        view.setContinueEnabled(false)
    }
    
    fun updateContinueEnabled(newPassword: String, newPasswordRepeated: String) {
        // isBlank treats whitespace as empty: "   " and "abc" gives false, while "a" and "b" gives
        // true, since a mismatch is caught only on confirm.
        view.setContinueEnabled(!newPassword.isBlank() && !newPasswordRepeated.isBlank())
    }
    
}
