/*
 * Tracks runtime permissions for the activity held by ActivityReference. RxPermissions checks
 * whether a permission is granted now. A private SharedPreferences file keeps the app's own
 * PermissionState for each permission, keyed by its permission string. The prefs are opened in the
 * constructor, so ref must be non-null then.
 */
package com.garrorel.Diary.model.managers.permissions

import android.content.Context

import com.garrorel.Diary.model.ActivityReference
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Completable
import io.reactivex.Single

class PermissionsManager(private val activityReference: ActivityReference) {


    private val prefs = activityReference.ref!!.getSharedPreferences("permissions_states",
            Context.MODE_PRIVATE)

    fun getPermissionState(permission: String): Single<PermissionState> =
            Single.fromCallable {
                // A missing key yields NOT_ASKED_YET; valueOf fails the Single on any unknown
                // stored name.
                prefs.getString(permission, PermissionState.NOT_ASKED_YET.name)
            }.map { PermissionState.valueOf(it) }

    fun isGranted(permission: String): Single<Boolean> {
        val rxPermissions = RxPermissions(activityReference.ref!!)
        // The grant check runs when this method is called, not at subscription.
        return Single.just(rxPermissions.isGranted(permission))
    }

    fun storePermissionState(permission: String, state: PermissionState): Completable {
        return Completable.fromAction {
            // commit writes synchronously, on the thread that subscribes.
            prefs.edit().putString(permission, state.name).commit()
        }
    }
}
