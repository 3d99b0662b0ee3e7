/*
 * Value holder for a version name, which may be null.
 */
package com.garrorel.Diary.model.managers.info

data class PlayMarketAppInfo(
    val versionName: String?
)
