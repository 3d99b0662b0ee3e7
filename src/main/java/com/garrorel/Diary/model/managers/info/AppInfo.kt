/*
 * Derives app paths, the package name, the version name and the debuggable flag from the Android
 * Context on each access. Directory paths are built by appending strings to the data directory,
 * which this class always returns with a trailing slash.
 */
package com.garrorel.Diary.model.managers.info

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class AppInfo(private val context: Context) {

    fun getAppDataDir(): String {
        return context.applicationInfo.dataDir + "/"
    }

    val appDatabasesDir: String
        get() = getAppDataDir() + "databases/"

    val appDiaryImagesDir: String
        get() = getAppDataDir() + "images/"

    val appLogsDir: String
        get() = getAppDataDir() + "/logs"

    val packageName: String
        get() = context.packageName

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionName(): String {
        return context.packageManager.getPackageInfo(packageName, 0).versionName
    }

    fun getExternalCacheDir(): String {
        return context.externalCacheDir.absolutePath
    }

    val debug: Boolean
        get() = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
