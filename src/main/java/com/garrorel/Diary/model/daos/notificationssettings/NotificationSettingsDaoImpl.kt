/*
 * Implements the notification settings contract, and a late-initialized SharedPreferences
 * reference is its only state.
 */
package com.garrorel.Diary.model.daos.notificationssettings

import android.content.SharedPreferences

class NotificationSettingsDaoImpl : NotificationSettingsDao {

    private lateinit var prefs: SharedPreferences
}
