/*
 * Robolectric tests of the notes manager's storage: saving and loading by date, paging, removal
 * rules, hashtag counts and image import from file and content URIs. Each test instance builds its
 * own Dagger component. The note helper creates unsaved notes dated March 2020 with one part per
 * block, and text flattens the text parts so they can be compared as one string.
 */
package com.garrorel.Diary.model.managers

import android.app.Application
import android.net.Uri
import com.garrorel.Diary.model.data.ImageToImport
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.di.AppModule
import com.garrorel.Diary.presentation.di.DaggerAppComponent
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import java.io.ByteArrayInputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesStorageTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = DaggerAppComponent.builder().appModule(AppModule(app)).build()
    private val notesManager = component.notesManager()

    /**
     * Only builds the note; tests store it themselves with putNote(...).blockingAwait().
     */
    private fun note(day: Int, vararg parts: BlockPart) =
        Note(UUID.randomUUID(), parts.map { NoteBlock(listOf(it)) }.toMutableList(),
            LocalDateTime.of(2020, 3, day, 0, 0))

    /**
     * Joins the text parts with "|" so several parts stay distinguishable; image parts are
     * skipped.
     */
    private fun text(note: Note) = note.blocks.flatMap { it.parts }.filterIsInstance<TextBlockPart>().joinToString("|") { it.text }

    private fun importedImage(): ImageBlockPart {
        val source = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return ImageBlockPart(notesManager.importImage(ImageToImport(UUID.randomUUID(), Uri.fromFile(source))).blockingFirst())
    }

    @Test
    fun savesNoteWithTextHashtagsAndImageAndLoadsItByDate() {
        val image = importedImage()
        notesManager.putNote(note(5, TextBlockPart("went #hiking with #friends"), image)).blockingAwait()

        // The lookup is by calendar date only, here 5 March 2020.
        val loaded = notesManager.getNoteAt(LocalDateTime.of(2020, 3, 5, 0, 0).toLocalDate()).blockingGet()

        assertEquals("went #hiking with #friends", text(loaded))
        // blocks[1] is the image because note() puts each part in its own block, in argument
        // order.
        assertEquals(image.image, (loaded.blocks[1].parts[0] as ImageBlockPart).image)
    }

    @Test
    fun listsNotesNewestFirstInPages() {
        (1..5).forEach { notesManager.putNote(note(it, TextBlockPart("day $it"))).blockingAwait() }

        assertEquals(5, notesManager.getNotesCount().blockingGet())
        // getNotesDown takes an offset and a count, newest first. Offset 0 with count 2 gives days
        // 5 and 4, and offset 2 gives days 3 and 2.
        assertEquals(listOf("day 5", "day 4"), notesManager.getNotesDown(0, 2).blockingGet().map(::text))
        assertEquals(listOf("day 3", "day 2"), notesManager.getNotesDown(2, 2).blockingGet().map(::text))
    }

    @Test
    fun removesEmptyNoteAndForceRemovesNoteWithTextAndItsHashtags() {
        // Text holding only a space counts as an empty note for removeNoteIfExists.
        val empty = note(1, TextBlockPart(" "))
        val written = note(2, TextBlockPart("#gone"))
        notesManager.putNote(empty).blockingAwait()
        notesManager.putNote(written).blockingAwait()

        notesManager.removeNoteIfExists(empty).blockingSubscribe()
        // Only the call is wrapped, with no subscription, so refused fails only if
        // removeNoteIfExists throws right away for a note that has text.
        val refused = runCatching { notesManager.removeNoteIfExists(written) }
        notesManager.forceRemoveNoteIfExists(written).blockingSubscribe()

        assertTrue(refused.isFailure)
        assertTrue(notesManager.isNotesEmpty().blockingGet())
        // The hashtag "gone" disappears once its only note is force-removed.
        assertTrue(notesManager.getHashtags().blockingGet().isEmpty())
    }

    @Test
    fun takingTheFirstForceRemovedNoteEndsItsTransactionOnTheCallersThread() {
        val written = note(2, TextBlockPart("#gone"))
        notesManager.putNote(written).blockingAwait()

        // blockingFirst takes the first removed note that is emitted and then disposes the stream.
        assertEquals(written.id, notesManager.forceRemoveNoteIfExists(written).blockingFirst().id)

        // The query runs on an io thread with a five-second limit, so the test fails with a
        // timeout if the previous step left the database blocked for other threads.
        assertTrue(notesManager.isNotesEmpty().subscribeOn(Schedulers.io()).timeout(5, TimeUnit.SECONDS).blockingGet())
    }

    @Test
    fun listsHashtagsWithCountsAndTheNotesOfOne() {
        notesManager.putNote(note(1, TextBlockPart("#sea and #sun"))).blockingAwait()
        notesManager.putNote(note(2, TextBlockPart("#sea again"))).blockingAwait()

        // Maps each hashtag name to its usagesCount.
        val counts = notesManager.getHashtags().blockingGet().associate { it.name to it.usagesCount }
        val sea = notesManager.getHashtagByName("sea").blockingFirst()

        // "sea" appears in two notes and "sun" in one.
        assertEquals(mapOf("sea" to 2, "sun" to 1), counts)
        // getNotesWithHashtag returns a nullable value, hence the !!; comparing sets ignores the
        // order.
        assertEquals(setOf("#sea again", "#sea and #sun"), notesManager.getNotesWithHashtag(sea)!!.blockingGet().map(::text).toSet())
    }

    @Test
    fun importsImageLooksItUpByIdAndRemovesIt() {
        val image = importedImage().image
        notesManager.putNote(note(1, ImageBlockPart(image))).blockingAwait()

        assertEquals(image, notesManager.getImageById(image.id).blockingFirst())
        assertTrue(File(image.path).exists())
        // removeImage emits true, and the file on disk is deleted.
        assertTrue(notesManager.removeImage(image).blockingFirst())
        assertFalse(File(image.path).exists())
    }

    @Test
    fun importsImageFromContentUriWhoseTypeIsUnknown() {
        // No real provider answers this URI. Robolectric's shadow content resolver serves the
        // registered stream, and no MIME type is registered for it.
        val uri = Uri.parse("content://com.example.gallery/photos/7")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(4, 5)))

        val image = notesManager.importImage(ImageToImport(UUID.randomUUID(), uri)).blockingFirst()

        // The stored file holds exactly the bytes read from the content stream.
        assertArrayEquals(byteArrayOf(4, 5), File(image.path).readBytes())
    }
}
