/*
 * Persists a single SecurityData object in SharedPreferences as a JSON string under one key, with
 * Gson converting in both directions. Both operations are lazy RxJava sources, so preferences are
 * touched only on subscription, on whatever scheduler the caller subscribes with.
 */
package com.garrorel.Diary.model.daos.security

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.google.gson.Gson
import com.garrorel.Diary.model.data.SecurityData

import io.reactivex.Completable
import io.reactivex.Single

class SecurityDataDaoImpl(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : SecurityDataDao {

    companion object {
        private const val KEY_SECURITY_DATA = "SECURITY_DATA"
    }

    override fun getSecurityData(): Single<SecurityData> {
        return Single.fromCallable {
            // If the key was never written, a default-constructed SecurityData is emitted and
            // nothing is parsed.
            if (!prefs.contains(KEY_SECURITY_DATA)) {
                SecurityData()
            } else {
                val json = prefs.getString(KEY_SECURITY_DATA, "")
                gson.fromJson(json, SecurityData::class.java)
            }
        }
    }

    /**
     * commit() writes synchronously, so the Completable completes only after the write call has
     * returned.
     */
    @SuppressLint("CommitPrefEdits")
    override fun putSecurityData(securityData: SecurityData): Completable {
        return Completable.fromAction {
            prefs
                .edit()
                .putString(KEY_SECURITY_DATA, gson.toJson(securityData))
                .commit()
        }
    }
}
