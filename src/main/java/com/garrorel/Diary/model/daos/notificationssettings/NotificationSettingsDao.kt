/*
 * Declares a contract for notification settings data access; it has no members.
 */
package com.garrorel.Diary.model.daos.notificationssettings

interface NotificationSettingsDao {
}
