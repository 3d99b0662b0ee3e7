/*
 * isNeedToRemind returns false and setDoNotRemind does nothing, so no reminder state is kept.
 */
package com.garrorel.Diary.model.managers

import android.content.SharedPreferences

class ShareReminderManager {

    private var prefs: SharedPreferences? = null

    fun isNeedToRemind(): Boolean {
        return false
    }

    fun setDoNotRemind() {}
}
