/*
 * Keeps the app's lock state in memory as a locked flag and the time of the last unlock. The
 * public methods return Completables or Singles, and the state changes inside them run only when
 * subscribed. shouldLock turns DiarySecurityManager's security setting into true only when
 * security is on, the app is not already locked and the lock timer has expired; setLocked,
 * setUnlocked and resetAppLockData then move the state.
 */
package com.garrorel.Diary.model.managers

import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime

class AppLockManager(private val securityManager: DiarySecurityManager) {

    private val logger = LoggerFactory.getLogger(this.javaClass)

    /**
     * Null means no unlock has been recorded, which counts as an expired timer.
     */
    private var lastUnlockTime: LocalDateTime? = null
    private var locked = false

    private fun isLockTimerExpired(): Boolean {
        val result: Boolean
        when (lastUnlockTime == null) {
            true -> {
                logger.debug("lastUnlockTime == null, returning true")
                result = true
            }
            else -> {
                // The lock window is 30 seconds: after an unlock at 10:00:00 the timer expires
                // only after 10:00:30, since isAfter is strict.
                val timerExpiredMoment = lastUnlockTime!!.plusSeconds(30L)
                val now = LocalDateTime.now()
                result = now.isAfter(timerExpiredMoment)
                logger.debug("timerExpiredMoment: $timerExpiredMoment / now: $now; isExpired: $result")
            }
        }

        return result
    }

    fun resetAppLockData(): Completable {
        return Completable.fromAction {
            logger.debug("resetAppLockData")
            locked = false
            lastUnlockTime = null
        }
    }

    fun isLocked(): Single<Boolean> {
        return Single.fromCallable {
            locked
        }
    }

    fun setUnlocked(): Completable {
        return Completable.fromAction {
            logger.debug("setUnlocked")
            locked = false
            lastUnlockTime = LocalDateTime.now()
        }
    }

    fun setLocked(): Completable {
        return Completable.fromAction {
            logger.debug("setLocked")
            locked = true
        }
    }

    /**
     * Restarts the 30-second window without touching the locked flag, so the next shouldLock is
     * pushed back.
     */
    fun updateLockTimerFromNow(): Completable {
        return Completable.fromAction {
            logger.debug("updateLockTimerFromNow")
            lastUnlockTime = LocalDateTime.now()
        }
    }

    fun shouldLock(): Single<Boolean> {
        return securityManager.isSecurityEnabled().map {
            val lockTimerExpired = isLockTimerExpired()
            val shouldLock = it && !locked && lockTimerExpired
            logger.debug("securityEnabled: $it")
            logger.debug("locked: $locked")
            logger.debug("lockTimerExpired: $lockTimerExpired")
            logger.debug("~shouldLock: $shouldLock")
            shouldLock
        }
    }
}
