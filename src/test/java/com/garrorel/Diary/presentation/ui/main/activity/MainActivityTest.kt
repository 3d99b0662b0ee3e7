/*
 * Runs MainActivity against the application's own notes manager to check what startup does to
 * stored notes. A build flagged debuggable fills an empty store with sample notes. A build without
 * the flag deletes only notes whose text matches the generated filler and keeps the rest. A third
 * test expects the debug logs menu item to start an intent that wraps a send-multiple email
 * intent. Every test starts the activity through start(), which drains the main looper so work
 * posted during setup has run before the store is read.
 */
package com.garrorel.Diary.presentation.ui.main.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.DiaryApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  private val app = RuntimeEnvironment.getApplication() as DiaryApplication
  private val notesManager = app.appComponent.notesManager()

  private fun start(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
  }

  /**
   * Each call gets a fresh random UUID and holds one block with the single given part.
   */
  private fun note(first: BlockPart, at: LocalDateTime) =
      Note(UUID.randomUUID(), mutableListOf(NoteBlock(mutableListOf(first))), at)

  @Test
  fun debuggableBuildSeedsSampleNotesIntoAnEmptyStore() {
    // The flag is set on the shared ApplicationInfo before the activity exists, so startup already
    // sees a debuggable build.
    app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE

    start()

    assertEquals(101, notesManager.getNotesCount().blockingGet())
  }

  @Test
  fun releaseBuildPurgesOnlyFillerNotes() {
    val day = LocalDateTime.of(2024, 3, 1, 0, 0)
    // Only this text has the filler shape: the word note, a number and a date-time in parentheses.
    // Startup is expected to delete it and keep the plain-text note and the image note.
    notesManager.putNote(note(TextBlockPart("note 7 (2024-03-01T00:00)"), day)).blockingAwait()
    notesManager.putNote(note(TextBlockPart("my own day"), day.minusDays(1))).blockingAwait()
    notesManager.putNote(note(ImageBlockPart(DiaryImage(UUID.randomUUID(), "/x.jpg")), day.minusDays(2))).blockingAwait()

    start()

    // The remaining date-times are compared as a list, so both which notes survive and their order
    // matter.
    val left = notesManager.getAllNotes().blockingGet().map { it.dateTime }
    assertEquals(listOf(day.minusDays(1), day.minusDays(2)), left)
  }

  @Test
  fun debugLogsMenuOpensALetterToTheDeveloper() {
    app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    val activity = start()

    shadowOf(activity).clickMenuItem(R.id.send_debug_logs_item)

    // The started intent is read from the application's shadow, and the email intent is unwrapped
    // from its EXTRA_INTENT extra before its action and first recipient are checked.
    val letter = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
    assertEquals(Intent.ACTION_SEND_MULTIPLE, letter.action)
    assertEquals("developer@diary.example", letter.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
  }
}
