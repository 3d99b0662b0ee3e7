/*
 * Keeps a message, a time of day and weekdays in private late-initialized fields; reading one
 * before assignment throws.
 */
package com.garrorel.Diary.model.data

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime

class NotificationSettings {
    private lateinit var notificationMessage: String

    private lateinit var notificationTime: LocalTime

    private lateinit var notificationDaysOfWeek: List<DayOfWeek>
}
