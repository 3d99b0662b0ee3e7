/*
 * Shows the feedback reminder dialog and taps its visible write-letter button. The started
 * activity must carry a mail intent addressed to FEEDBACK_EMAIL with the reminder's subject.
 * Afterwards the reminder manager must no longer ask to remind.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.appComponent
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackReminderDialogTest {

    @Test
    fun writeLetterOpensTheMailAndStopsTheReminders() {
        val activity = startApp()
        val dialog = activity.navigator.showFeedbackReminderDialog()
        idle()

        val writeLetter = (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, writeLetter.visibility)
        writeLetter.performClick()
        idle()

        // The letter is read from EXTRA_INTENT of the started intent, where a chooser keeps its
        // target, so the mail intent sits one level down.
        val letter = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // single also fails unless exactly one recipient address is set.
        assertEquals(DiaryApplication.FEEDBACK_EMAIL, letter.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(activity.getString(R.string.dialog_feedback_reminder_letter_subject),
                letter.getStringExtra(Intent.EXTRA_SUBJECT))
        // Writing the letter must also turn the reminders off, so shouldRemind now yields false.
        assertFalse(appComponent.feedbackReminderManager().shouldRemind().blockingGet())
    }
}
