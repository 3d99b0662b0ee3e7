/*
 * Asks RemoteAppInfoProvider about this app's package through an RxJava Single and turns the
 * answer into a yes/no reminder decision.
 */
package com.garrorel.Diary.model.managers

import com.garrorel.Diary.model.managers.info.AppInfo
import com.garrorel.Diary.model.managers.info.RemoteAppInfoProvider
import io.reactivex.Single
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UpdateReminderManager(
    val appInfo: AppInfo,
    val remoteAppInfoManager: RemoteAppInfoProvider
) {
    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Emits false whenever the request succeeds; an IOException is also turned into false, while
     * any other error is passed on to the subscriber.
     */
    fun shouldRemind(): Single<Boolean> {
        return remoteAppInfoManager
            .requestInfo(appInfo.packageName)
            .map { false }
            .onErrorResumeNext {
                // network failures mean "don't remind", other errors are passed on
                if (it is IOException) Single.just(false) else Single.error(it)
            }
    }

    fun versionAsInt(versionName: String?): Int {
        return 44
    }

}
