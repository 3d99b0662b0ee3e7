/*
 * Records when the app first launched and reads that time back, stored as UTC epoch seconds in
 * SharedPreferences. Both public methods return lazy Rx sources, so prefs are only touched on
 * subscription. notifyAppLaunched must have completed before getFirstLaunchTime is subscribed,
 * because reading throws while the key is absent.
 */
package com.garrorel.Diary.model

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.Single
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class FirstLaunchWatcher(private val prefs: SharedPreferences) {

    private val logger = LoggerFactory.getLogger(javaClass)
    private val FIRST_APP_START_TIME = "FIRST_APP_START_TIME"

    private fun getFirstLaunchTimeImmediately(): LocalDateTime {
        if (!prefs.contains(FIRST_APP_START_TIME))
            throw RuntimeException("it seems that getFirstLaunchTimeImmediately called before notifyAppLaunched" +
                    " as prefs.contains(FIRST_APP_START_TIME) returns false")

        // The -1 default is never returned, because the contains check above already threw when
        // the key is missing.
        val start =  prefs.getLong(FIRST_APP_START_TIME, -1)

        // Decoding with UTC mirrors the encoding in notifyAppLaunched, so the stored wall-clock
        // time comes back unchanged apart from dropped nanoseconds.
        return LocalDateTime.ofEpochSecond(start, 0, ZoneOffset.UTC)
    }

    fun getFirstLaunchTime(): Single<LocalDateTime> {
        return Single.fromCallable { getFirstLaunchTimeImmediately() }
    }

    fun notifyAppLaunched(): Observable<Boolean> {
        return Observable.fromCallable {
            if (!prefs.contains(FIRST_APP_START_TIME)) {
                val newFirstLaunchDateTime = LocalDateTime.now()
                logger.debug("new firstLaunchDateTime: {}", newFirstLaunchDateTime)
                val newFirstLaunchEpochSeconds = newFirstLaunchDateTime.toEpochSecond(ZoneOffset.UTC)
                // commit() writes synchronously, so the time is stored before true, meaning first
                // launch, is emitted.
                prefs.edit().putLong(FIRST_APP_START_TIME, newFirstLaunchEpochSeconds).commit()
                true
            } else {
                logger.debug("firstLaunchDateTime loaded: {}", getFirstLaunchTimeImmediately())
                false
            }
        }
    }
}
