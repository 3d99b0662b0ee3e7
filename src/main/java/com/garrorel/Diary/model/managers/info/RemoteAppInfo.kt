/*
 * Version name as reported by the remote source; it may be null.
 */
package com.garrorel.Diary.model.managers.info

data class RemoteAppInfo(val versionName: String?)
