/*
 * Calls the presenter makes on the import dialog: closing it, opening app settings, requesting a
 * permission and switching among its four displayed states.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ImportOldDbView : DiaryView {

    fun closeDialog()

    fun openAppSettings()

    fun requestPermission(permission: String)

    fun setAfterNeverAskAgainPermissionCheckedState()

    fun setAfterPermissionDeniedState()

    fun setBeforeFirstPermissionRequestState()

    fun setImportInProgress()

}
