/*
 * Decides whether to show a feedback reminder. The answer is yes only when at least three days
 * have passed since the first launch and the user has not opted out. The opt-out is a boolean kept
 * in SharedPreferences.
 */
package com.garrorel.Diary.model.managers

import android.content.SharedPreferences
import com.garrorel.Diary.model.FirstLaunchWatcher
import io.reactivex.Observable
import io.reactivex.Single
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime

class FeedbackReminderManager(
    val prefs: SharedPreferences,
    val firstLaunchWatcher: FirstLaunchWatcher
) {

    private val KEY_FEEDBACK_REMINDER_DO_NOTE_REMIND = "FEEDBACK_REMINDER_DO_NOTE_REMIND"

    private val logger = LoggerFactory.getLogger(FeedbackReminderManager::class.java)

    private val isDoNoteRemind: Boolean
        get() = prefs.getBoolean(KEY_FEEDBACK_REMINDER_DO_NOTE_REMIND, false)

    /**
     * If the first launch was at 10:00 on day 1, this stays true until 10:00 on day 4.
     */
    private fun isWithinTimeout(firstLaunchTime: LocalDateTime): Boolean =
        firstLaunchTime.plusDays(3).isAfter(LocalDateTime.now())

    /**
     * commit() writes the flag synchronously on the subscribing thread. Its boolean result is
     * ignored, and true is emitted either way.
     */
    fun setDoNotRemind(): Observable<Boolean> =
        Observable.fromCallable {
            prefs.edit().putBoolean(KEY_FEEDBACK_REMINDER_DO_NOTE_REMIND, true).commit()
            true
        }

    fun shouldRemind(): Single<Boolean> =
        firstLaunchWatcher.getFirstLaunchTime()
            .doOnSuccess { logger.debug("shouldRemind: getFirstLaunchTime: {}", it) }
            .map {
          // The flag is read again on each call, so an opt-out takes effect on the next check.
          !isWithinTimeout(it) &&
          !isDoNoteRemind
        }

}
