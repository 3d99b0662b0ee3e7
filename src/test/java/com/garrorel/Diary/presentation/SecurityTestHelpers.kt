package com.garrorel.Diary.presentation

import android.os.Looper
import android.support.v4.app.Fragment
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Shared by the password-protection tests: start the app and look at what it shows.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

val security: DiarySecurityManager
    get() = (RuntimeEnvironment.getApplication() as DiaryApplication).appComponent.securityManager()

/** Starts the app; with a password set up beforehand it opens on the lock screen. */
fun startApp(password: String? = null, fingerprint: Boolean = false): MainActivity {
    if (password != null) security.setupSecurity(password, "Pet?", "Rex", fingerprint).blockingAwait()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    return activity
}

val MainActivity.content: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.content_frame_layout)

val MainActivity.snackbarText: CharSequence?
    get() = findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text
