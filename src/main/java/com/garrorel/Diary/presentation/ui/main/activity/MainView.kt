/*
 * Contract the main screen fulfils so the presenter can toggle debug-log sending, navigate, show
 * dialogs and hand over logs with attachments.
 */
package com.garrorel.Diary.presentation.ui.main.activity

import android.net.Uri
import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface MainView : DiaryView {

  var sendDebugLogsEnabled: Boolean

  fun navigateToNotes()

  fun navigateToAskPassword()

  fun showImportOldDbDialog()

  fun showUpdateReminderDialogIfAble()

  fun sendDebugLogs(email: String, rawLogs: String, attachments: List<Uri>)
}
