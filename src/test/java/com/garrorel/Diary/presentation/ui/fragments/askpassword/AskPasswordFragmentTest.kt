/*
 * Tests the lock screen that opens when the app starts with a password set: typing, the done
 * action, back and fingerprint unlock. Shared helpers set up security, start MainActivity and run
 * the main looper. typePassword only sets the text. The tests expect a matching text to unlock
 * after idle on its own, while a wrong one shows the error only after the done action.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword

import android.hardware.fingerprint.FingerprintManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.snackbarText
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

@RunWith(RobolectricTestRunner::class)
class AskPasswordFragmentTest {

    /**
     * Returns the EditText so a call can chain onEditorAction on it.
     */
    private fun MainActivity.typePassword(text: String) =
            findViewById<EditText>(R.id.password_edit_text).apply { setText(text) }

    @Test
    fun rightPasswordUnlocksWrongOneShowsError() {
        val activity = startApp("1234")
        assertTrue(activity.content is AskPasswordFragment)

        // "12" is a prefix of the password; the done action submits it.
        activity.typePassword("12").onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        // Compares the exact English snackbar text, so it depends on the default string resources.
        assertEquals("Wrong password", activity.snackbarText.toString())
        assertTrue(activity.content is AskPasswordFragment)

        // There is no editor action here: the matching text alone unlocks after idle.
        activity.typePassword("1234")
        idle()
        assertTrue(activity.content is NotesFragment)
    }

    @Test
    fun cyrillicPasswordsOfOneLengthDoNotUnlockEachOther() {
        val activity = startApp("пароль")

        // Both passwords are six letters long, so the lock must compare the letters themselves,
        // not just the length.
        activity.typePassword("абвгде")
        idle()
        assertTrue(activity.content is AskPasswordFragment)

        activity.typePassword("пароль")
        idle()
        assertTrue(activity.content is NotesFragment)
    }

    @Test
    fun backClosesTheApp() {
        val activity = startApp("1234")

        activity.onBackPressed()

        // Back on the lock screen finishes the activity instead of revealing the notes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fingerprintUnlocks() {
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))
        // The shadow reports fingerprint hardware and one enrolled fingerprint before the app
        // starts, so security can be set up with fingerprint enabled.
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        val activity = startApp("1234", fingerprint = true)
        assertTrue(activity.content is AskPasswordFragment)

        // Reports success to the pending authentication request, which the lock screen turns into
        // an unlock after idle.
        fingerprints.authenticationSucceeds()
        idle()

        assertTrue(activity.content is NotesFragment)
    }
}
