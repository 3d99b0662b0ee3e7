/*
 * Maps epoch seconds to a date by truncating division into days: 90000 gives 1970-01-02.
 */
package com.garrorel.Diary.model.extensions

import org.threeten.bp.LocalDate

object LocalDateHelper {

    fun ofEpochSeconds(epochSeconds: Long): LocalDate {
        return LocalDate.ofEpochDay(epochSeconds / 86400)
    }
}
