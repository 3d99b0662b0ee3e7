/*
 * Holds a private notification-settings DAO, and both settings methods return null, so callers
 * must accept a null Observable.
 */
package com.garrorel.Diary.model.managers

import android.database.Observable
import com.garrorel.Diary.model.daos.notificationssettings.NotificationSettingsDao
import com.garrorel.Diary.model.data.NotificationSettings

class NotificationManager {

    private var settingsDao: NotificationSettingsDao? = null

    fun getSettings(): Observable<NotificationSettings>? {
        return null
    }

    fun putSettings(settings: NotificationSettings): Observable<NotificationSettings>? {
        return null
    }

}
