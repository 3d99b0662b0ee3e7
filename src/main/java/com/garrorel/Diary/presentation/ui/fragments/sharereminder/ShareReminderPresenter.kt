/*
 * Holds a nullable ShareReminderManager and two action methods with empty bodies, so calling them
 * has no effect.
 */
package com.garrorel.Diary.presentation.ui.fragments.sharereminder

import com.garrorel.Diary.model.managers.ShareReminderManager

class ShareReminderPresenter {
    var shareReminderManager: ShareReminderManager? = null

    fun navigateToGooglePlayAppPage() {
    }

    fun remindLater() {}
}
