/*
 * Keeps the three typed passwords and drives the change-password screen. Each text setter stores
 * its value and recomputes whether the button may be enabled; changePassword checks the current
 * password asynchronously, then compares the new and repeated ones, and only when both pass saves
 * the new password, shows success and navigates back.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val ANALYTICS_SCREEN_NAME = "change_password"

class ChangePasswordPresenter @Inject constructor(
    rxHelper: RxHelper,
    analytics: AnalyticsManager,
    val securityManager: DiarySecurityManager
) : DiaryPresenter<ChangePasswordView>(rxHelper, analytics) {

    //region --- Properties ---
    override val logger: Logger = LoggerFactory.getLogger(javaClass)
    private var newPassword: String? = null
    private var currentPassword: String? = null
    private var repeatedNewPassword: String? = null
    //endregion

    //region --- Methods ---
    override fun initialize() {
        super.initialize()
        analytics.trackScreenOpened(ANALYTICS_SCREEN_NAME)
    }

    fun onCurrentPasswordChanged(currentPassword: String) {
        this.currentPassword = currentPassword
        updateView()
    }

    fun onNewPasswordChanged(newPassword: String) {
        this.newPassword = newPassword
        updateView()
    }

    fun onRepeatNewPasswordChanged(repeatedNewPassword: String) {
        this.repeatedNewPassword = repeatedNewPassword
        updateView()
    }

    fun changePassword() {
        // currentPassword!! and newPassword!! throw if still null; the button that calls this is
        // enabled only after all three fields hold non-blank text.
        subscribePresenter(securityManager.checkPassword(currentPassword!!)) {
            if (it) {
                // The match check runs only after the current password is verified, so a wrong
                // current password is reported even when the new ones differ.
                if (validateNewPasswordsMatch()) {
                    subscribePresenter(securityManager.changePassword(newPassword!!)) {
                        view.showPasswordChanged()
                        view.navigateBack()
                    }
                }
            } else {
                view.showWrongCurrentPasswordError()
            }
        }
    }

    fun updateView() {
        // isNullOrBlank treats whitespace-only input as empty, so "  " in any field keeps the
        // button disabled.
        val areCurrentAndNewPasswordsFilled = !currentPassword.isNullOrBlank()
                && !newPassword.isNullOrBlank()
        val areAllPasswordsFilled = areCurrentAndNewPasswordsFilled
                && !repeatedNewPassword.isNullOrBlank()
        view.setChangePasswordButtonEnabled(areAllPasswordsFilled)
    }

    fun validateNewPasswordsMatch(): Boolean {
        // Exact string equality: "abc" and "abc " do not match.
        return if (newPassword != repeatedNewPassword) {
            view.showNewPasswordsDoNotMatchError()
            false
        } else {
            true
        }
    }
    //endregion
}
