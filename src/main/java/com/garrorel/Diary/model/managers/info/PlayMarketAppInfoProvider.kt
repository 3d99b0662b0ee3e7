/*
 * Builds a PlayMarketAppInfo inside a lazy Single, so requestVersionName runs only when something
 * subscribes, and any exception it throws becomes the Single's error.
 */
package com.garrorel.Diary.model.managers.info

import io.reactivex.Single

class PlayMarketAppInfoProvider {

    private fun requestVersionName(packageName: String): String {
        packageName.removeSuffix(".debug")

        return "2.0.44"
    }

    fun provide(packageName: String): Single<PlayMarketAppInfo> {
        return Single.fromCallable {
            PlayMarketAppInfo(requestVersionName(packageName = packageName))
        }
    }
}
