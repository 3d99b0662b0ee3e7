/*
 * Robolectric tests for backup, HTML export and import from a legacy SQLite database, run through
 * a Dagger AppComponent built around the test Application. Helpers store a note with putNote, read
 * every note's text with texts, and import a three-byte image file. Each test drives the managers
 * synchronously through blocking calls on their Rx results, so every step has finished before the
 * next one starts.
 */
package com.garrorel.Diary.model.managers

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import com.garrorel.Diary.model.data.ImageToImport
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.presentation.di.AppModule
import com.garrorel.Diary.presentation.di.DaggerAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesBackupTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * component.
     */
    private val component = DaggerAppComponent.builder().appModule(AppModule(app)).build()
    private val notesManager = component.notesManager()

    /**
     * Each part becomes its own NoteBlock, dated midnight on the given day of June 2021;
     * blockingAwait makes sure the note is stored before it is returned.
     */
    private fun putNote(day: Int, vararg parts: BlockPart): Note =
        Note(UUID.randomUUID(), parts.map { NoteBlock(listOf(it)) }.toMutableList(), LocalDateTime.of(2021, 6, day, 0, 0))
            .also { notesManager.putNote(it).blockingAwait() }

    /**
     * Gives one string per note, joining its text parts with ", "; image parts contribute nothing.
     */
    private fun texts() = notesManager.getAllNotes().blockingGet()
        .map { note -> note.blocks.flatMap { it.parts }.filterIsInstance<TextBlockPart>().joinToString { it.text } }

    private fun image(): ImageBlockPart {
        // Three bytes; the export test checks this size in the zip.
        val source = File(app.cacheDir, "cat.jpg").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        // blockingFirst waits for the first imported image the manager emits.
        return ImageBlockPart(notesManager.importImage(ImageToImport(UUID.randomUUID(), Uri.fromFile(source))).blockingFirst())
    }

    @Test
    fun simpleExportThenImportShowsTheExportedNotesAtOnce() {
        val image = image()
        val exported = putNote(1, TextBlockPart("kept #safe"), image)
        val zip = File(app.cacheDir, "backup.zip")
        component.notesBackupManager().simpleExportTo(zip).blockingAwait()
        // The note and its image file are both removed after the export, so only the import can
        // bring them back.
        notesManager.forceRemoveNoteIfExists(exported).blockingSubscribe()
        File(image.image.path).delete()
        // A note written after the backup; the assertions below expect it to be gone after the
        // import.
        putNote(2, TextBlockPart("written after the backup"))

        component.notesBackupManager().simpleImportFrom(zip).blockingAwait()

        // Only the backed-up text remains, so the import replaces the notes instead of merging
        // with them.
        assertEquals(listOf("kept #safe"), texts())
        // The hashtag list is rebuilt from the restored text and holds the name without the "#".
        assertEquals(listOf("safe"), notesManager.getHashtags().blockingGet().map { it.name })
        // The image file is restored at the same path it had before.
        assertTrue(File(image.image.path).exists())
    }

    @Test
    fun exportAllWritesNotesHtmlAndImagesIntoTheZip() {
        val image = image()
        putNote(3, TextBlockPart("a day at the zoo"), image)
        val target = File(app.cacheDir, "export").apply { mkdirs() }
        val zip = File(target, "Notes.zip")

        // Arguments are a context, the working folder and the zip to write into that folder.
        component.notesBackupManager().allToExport(app, target, zip).blockingAwait()

        ZipFile(zip).use { z ->
            val html = z.getInputStream(z.getEntry("notes.html")).bufferedReader().readText()
            val imageName = File(image.image.path).name
            // The HTML must contain these exact fragments, including the unquoted img src that
            // points into the zip's images folder.
            assertTrue(html.contains("<p class=\"text\">a day at the zoo</p>"))
            assertTrue(html.contains("<img src=images/$imageName>"))
            // The zipped image holds the three bytes written by image().
            assertEquals(3, z.getInputStream(z.getEntry("images/$imageName")).readBytes().size)
        }
        // After packing, the loose notes.html and images folder are gone from the working folder,
        // leaving only the zip.
        assertTrue(!File(target, "notes.html").exists() && !File(target, "images").exists())
    }

    @Test
    fun oldDatabaseIsFoundBackedUpAndItsNotesImportedEvenWithoutTag() {
        // Creates the legacy database file myDB in the app's database folder; the parent folder is
        // made first so the file can be created.
        app.getDatabasePath("myDB").apply { parentFile!!.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
                db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, status INTEGER, date TEXT, tag TEXT, text TEXT)")
                // Inserts one row with status 0 and the given date, tag and text; tag and text may
                // be null.
                fun row(date: String, tag: String?, text: String?) = db.insert("notes", null, ContentValues().apply {
                    put("status", 0); put("date", date); put("tag", tag); put("text", text)
                })
                row("01.02.2015", "work", "old note")
                row("02.02.2015", null, "note without tag")
                // A row with empty text; the expected list below has no entry for it.
                row("03.02.2015", "x", "")
            }
        }
        val oldDb = component.oldDbNotesImportManager()

        assertTrue(oldDb.isOldDbExists().blockingGet())
        // Runs before the import; the copy is checked in external storage under "My diary BACKUP".
        oldDb.backupOldDbToOldDbBackupPath().blockingAwait()
        oldDb.importNotesFromOldToNewRepository().blockingAwait()

        assertTrue(File(Environment.getExternalStorageDirectory(), "My diary BACKUP/myDB").exists())
        // The null-tag row is imported too, and the empty-text row gives no note; the order is the
        // order getAllNotes returns.
        assertEquals(listOf("note without tag", "old note"), texts())
        // Shows that the dd.MM.yyyy text "01.02.2015" is read as 1 February 2015 at midnight.
        assertEquals(LocalDateTime.of(2015, 2, 1, 0, 0), notesManager.getOldestNoteDate().blockingFirst())
    }
}
