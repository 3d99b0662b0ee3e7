/*
 * Gives midnight epoch seconds as day count times 86400: 1970-01-02 gives 86400.
 */
package com.garrorel.Diary.model.extensions

import org.threeten.bp.LocalDate

fun LocalDate.toEpochSeconds(): Long {
    return this.toEpochDay() * 86400
}
