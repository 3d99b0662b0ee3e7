/*
 * Robolectric test of the screen that follows a first password setup. It starts the app with
 * shared helpers and opens the setup dialog from the card in row 0 of the notes list. It fills in
 * password, repeated password, question and answer, then confirms. The new screen must fill the
 * content with the app bar hidden. Its okay button must bring back the notes list while the
 * activity keeps running.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.latestDialog
import com.garrorel.Diary.presentation.startApp
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemindPasswordAdmonitionFragmentTest {

    @Test
    fun showsAfterTheFirstPasswordSetupAndOkayGoesBack() {
        val activity = startApp()
        activity.findViewById<RecyclerView>(R.id.notes_recycler_view).getChildAt(0)
                .findViewById<View>(R.id.setup_button).performClick()
        idle()
        val alert = latestDialog as AlertDialog
        // Both password fields get the same value; each pair is a field id and the text typed into
        // it.
        for ((id, text) in listOf(R.id.new_password_edit_text to "p", R.id.new_password_repeated_edit_text to "p",
                R.id.new_question_edit_text to "Q?", R.id.new_answer_edit_text to "A")) {
            alert.findViewById<EditText>(id)!!.setText(text)
        }
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(activity.content is RemindPasswordAdmonitionFragment)
        // The app bar is hidden while this screen shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_bar_layout).visibility)

        activity.findViewById<View>(R.id.okay_button).performClick()
        idle()

        assertFalse(activity.isFinishing)
        assertTrue(activity.content is NotesFragment)
    }
}
