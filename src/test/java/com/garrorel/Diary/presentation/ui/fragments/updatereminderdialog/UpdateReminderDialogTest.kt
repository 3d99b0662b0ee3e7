/*
 * Checks that the update reminder's positive button sends the user to the app store: the dialog is
 * opened through the activity's navigator and its positive button is clicked. The test then
 * expects the next activity the app starts to carry the market details URI for this app's own
 * package.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateReminderDialogTest {

    @Test
    fun updateOpensTheAppInGooglePlay() {
        val activity = startApp()
        val dialog = activity.navigator.showUpdateReminderDialog()
        idle()

        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("market://details?id=com.garrorel.Diary", shadowOf(activity).nextStartedActivity.dataString)
    }
}
