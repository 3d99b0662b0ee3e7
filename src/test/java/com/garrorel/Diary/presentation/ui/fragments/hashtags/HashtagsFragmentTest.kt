/*
 * Tests the hashtag list screen on a fresh MainActivity for each test. With no notes it shows the
 * empty-state layout and hides the list. With notes it lists each hashtag in sorted order and
 * ignores a tap made right after a reload. A tap on a tag opens HashtagFragment with that tag as
 * title.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.fragments.hashtag.HashtagFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class HashtagsFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Saves a note with one text block dated the given day of March 2020 and waits for the write
     * to finish.
     */
    private fun storeNote(day: Int, text: String) = (activity.application as DiaryApplication).appComponent.notesManager()
            .putNote(Note(UUID.randomUUID(), mutableListOf(NoteBlock(mutableListOf(TextBlockPart(text)))), LocalDateTime.of(2020, 3, day, 0, 0)))
            .blockingAwait()

    /**
     * Navigates to the hashtags screen and runs pending main-looper tasks, so the returned view
     * already shows the loaded data.
     */
    private fun openHashtags(): View {
        activity.navigator.toHashTags()
        idle()
        return activity.navigator.visibleFragment!!.view!!
    }

    @Test
    fun withoutHashtagsShowsTheEmptyState() {
        val view = openHashtags()
        // No notes were stored in this test, so there are no hashtags and the empty state must be
        // the visible one.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.no_content_linear_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.hashtags_recycler_view).visibility)
    }

    @Test
    fun listsHashtagsSortedAndOpensOne() {
        storeNote(1, "at #work")
        storeNote(2, "at #Home")
        val list = openHashtags().findViewById<RecyclerView>(R.id.hashtags_recycler_view)
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // Tags keep the case they were written in. H sorts before w both by character code (72
        // against 119) and when case is ignored, so either ordering gives this list.
        assertEquals(listOf("#Home", "#work"), rows)

        // A tap right after the list is reloaded, before its next layout, is ignored.
        (activity.navigator.visibleFragment as HashtagsFragment).presenter.updateContent()
        list.getChildAt(0).performClick()
        idle()
        assertTrue(activity.navigator.visibleFragment is HashtagsFragment)

        // Row 1 is #work, so the screen it opens takes #work as its title.
        list.getChildAt(1).performClick()
        idle()
        assertTrue(activity.navigator.visibleFragment is HashtagFragment)
        assertEquals("#work", activity.supportActionBar!!.title)
    }
}
