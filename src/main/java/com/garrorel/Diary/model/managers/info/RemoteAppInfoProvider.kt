/*
 * Adapts PlayMarketAppInfoProvider's result into a RemoteAppInfo, copying only the version name;
 * errors from the underlying Single pass through unchanged.
 */
package com.garrorel.Diary.model.managers.info

import io.reactivex.Single

class RemoteAppInfoProvider(
    val playMarketAppInfoProvider: PlayMarketAppInfoProvider
) {

    fun requestInfo(packageName: String): Single<RemoteAppInfo> {

        return playMarketAppInfoProvider
            .provide(packageName = packageName)
            .map { RemoteAppInfo(versionName = it.versionName) }
    }
}
