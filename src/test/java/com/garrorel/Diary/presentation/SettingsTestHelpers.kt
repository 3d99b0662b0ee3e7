package com.garrorel.Diary.presentation

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.view.View
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Shared by the tests of the settings screen and of what it opens.

val appComponent get() = (RuntimeEnvironment.getApplication() as DiaryApplication).appComponent

/**
 * The account rows show only in debuggable builds. The sign-in and database stand-ins keep what they
 * hold for the whole test run, so this also signs out and forgets the stored profiles.
 */
fun debuggableAndSignedOut() {
    RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    FirebaseAuth.getInstance().signOut()
    FirebaseDatabase.getInstance().getReference("users").setValue(null)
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
