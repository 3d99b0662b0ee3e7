/*
 * Counts whole units of the receiver from today's date to the given temporal, negative when it
 * lies earlier.
 */
package com.garrorel.Diary.model.extensions

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.Temporal

fun ChronoUnit.betweenEpoch(temporal: Temporal): Long {
    return between(LocalDate.now(), temporal)
}
