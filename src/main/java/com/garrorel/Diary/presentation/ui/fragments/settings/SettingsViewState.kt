package com.garrorel.Diary.presentation.ui.fragments.settings

import com.garrorel.Diary.model.managers.user.DiaryUserInfo
import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

import org.slf4j.LoggerFactory

/**
 * Holds the settings screen state so it can be replayed onto a view. The flags start false, except
 * the chat item's visibility, which only old SDKs turn off, and userInfo starts null.
 */
class SettingsViewState : DiaryViewState<SettingsView> {
    @Suppress("unused")
    private val logger = LoggerFactory.getLogger(javaClass)

    var passwordEnabled = false
    var fingerprintUnlockAvailable = false
    var fingerprintUnlockEnabled = false
    var fingerprintUnlockVisible = false
    var allowAuthorization = false
    var authorized = false
    var userInfo: DiaryUserInfo? = null
    var authInProgress = false
    var chatWithDeveloperVisible = true

    /**
     * Copies every field onto the view whatever the value of retained, so the view always ends up
     * matching this state.
     */
    override fun apply(view: SettingsView, retained: Boolean) {
        view.passwordEnabled = passwordEnabled
        view.fingerprintUnlockAvailable = fingerprintUnlockAvailable
        view.fingerprintUnlockEnabled = fingerprintUnlockEnabled
        view.fingerprintUnlockVisible = fingerprintUnlockVisible
        view.allowAuthorization = allowAuthorization
        view.authorized = authorized
        view.userInfo = userInfo
        view.authInProgress = authInProgress
        view.setChatWithDeveloperItemVisible(chatWithDeveloperVisible)
    }
}
