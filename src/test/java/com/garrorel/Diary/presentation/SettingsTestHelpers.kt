package com.garrorel.Diary.presentation

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.view.View
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Shared by the tests of the settings screen and of what it opens.

val appComponent get() = (RuntimeEnvironment.getApplication() as DiaryApplication).appComponent

/** The account rows show only in debuggable builds. */
fun makeDebuggable() {
    RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
}

/** Starts the app and opens the settings from the notes list. */
fun openSettings(): MainActivity {
    val activity = startApp()
    activity.navigator.toSettings()
    idle()
    return activity
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

val latestDialog: Dialog get() = ShadowDialog.getLatestDialog()
