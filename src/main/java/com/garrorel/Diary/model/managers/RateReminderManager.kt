/*
 * isNeedToRemind returns false and both setters have empty bodies, so nothing is stored.
 */
package com.garrorel.Diary.model.managers

import android.content.SharedPreferences

class RateReminderManager {

    private var prefs : SharedPreferences? = null


    fun setRemindLater() {

    }

    fun setDoNotRemind() {

    }

    fun isNeedToRemind(): Boolean {
        return false
    }
}
