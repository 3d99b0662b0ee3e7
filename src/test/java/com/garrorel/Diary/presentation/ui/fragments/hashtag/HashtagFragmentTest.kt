/*
 * Stores four dated notes, three tagged #work and one #home, opens the #work hashtag screen and
 * checks that it lists only the #work notes, newest first. It then checks that a tap right after a
 * reload is ignored. A tap on a row opens that note's NoteFragment with its date as title, and
 * Back returns to the hashtag list without closing the activity.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.fragments.note.NoteFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class HashtagFragmentTest {

    @Test
    fun listsTheNotesOfAHashtagOpensOneAndBackReturnsToThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notesManager = (activity.application as DiaryApplication).appComponent.notesManager()
        // The dates are 5 March, 1 February, 2 February and 20 February 2020. The #work notes in
        // descending date order are x, w, y, the order asserted below.
        listOf(LocalDateTime.of(2020, 3, 5, 0, 0) to "x #work", LocalDateTime.of(2020, 2, 1, 0, 0) to "y #work",
                LocalDateTime.of(2020, 2, 2, 0, 0) to "z #home", LocalDateTime.of(2020, 2, 20, 0, 0) to "w #work").forEach { (day, text) ->
            notesManager.putNote(Note(UUID.randomUUID(), mutableListOf(NoteBlock(mutableListOf(TextBlockPart(text)))), day)).blockingAwait()
        }
        activity.navigator.toHashTag(Hashtag("work"))
        shadowOf(Looper.getMainLooper()).idle()

        // The list is read from the visible fragment's view after idle, so the adapter has bound
        // its rows.
        val list = activity.navigator.visibleFragment!!.view!!.findViewById<RecyclerView>(R.id.notes_recycler_view)
        val previews = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.note_preview_text_view).text.toString() }
        assertEquals(listOf("x #work", "w #work", "y #work"), previews)

        // A tap right after the notes are reloaded, before the list's next layout, is ignored.
        (activity.navigator.visibleFragment as HashtagFragment).presenter.updateContent()
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HashtagFragment::class.java, activity.navigator.visibleFragment!!.javaClass)

        // Row 2 is y #work, the note of 1 February 2020, which is why the title below reads 01
        // February 2020.
        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01 February 2020", activity.supportActionBar!!.title)
        assertEquals(NoteFragment::class.java, activity.navigator.visibleFragment!!.javaClass)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing false shows that Back popped to the hashtag screen and did not close the
        // activity.
        assertFalse(activity.isFinishing)
        assertEquals(HashtagFragment::class.java, activity.navigator.visibleFragment!!.javaClass)
    }
}
