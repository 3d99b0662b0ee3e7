/*
 * Persists one boolean flag in SharedPreferences, whether the user turned off the set-up-password
 * alert, behind a lazy Single read and a Completable write.
 */
package com.garrorel.Diary.model.managers.genericdata

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single

class GenericDataManager(
    private val preferences: SharedPreferences
) {
    companion object {
        private val KEY_USER_DISABLED_SETUP_PASSWORD_ALERT = "USER_DISABLED_SETUP_PASSWORD_ALERT"
    }

    fun isUserDisabledSetupPasswordAlert(): Single<Boolean> {
        return Single.fromCallable {
            // Defaults to false when nothing has been stored.
            preferences.getBoolean(KEY_USER_DISABLED_SETUP_PASSWORD_ALERT, false)
        }
    }

    fun setUserDisabledSetupPasswordAlert(disabled: Boolean): Completable {
        return Completable.fromAction {
            // commit() writes synchronously while the Completable runs; its boolean result is not
            // checked.
            preferences.edit().putBoolean(KEY_USER_DISABLED_SETUP_PASSWORD_ALERT, disabled).commit()
        }
    }
}
