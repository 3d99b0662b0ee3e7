/*
 * Robolectric tests of the photo viewer that opens from a note. Setup starts MainActivity and
 * writes a three-byte file into the app's diary images folder. It stores a note whose second block
 * holds that image, opens the note's day and clicks the image block, so every test begins with the
 * viewer showing. Each test then clicks one viewer menu item. Remove must drop the file and the
 * block, both on screen and in storage. Download must copy the bytes into the public Downloads
 * folder and report the result in a snackbar.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.widget.LinearLayout
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.snackbarText
import com.garrorel.Diary.presentation.ui.fragments.note.NoteFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.threeten.bp.LocalDateTime
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ImageViewerFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var image: DiaryImage
    /**
     * Fixed day at midnight; the note is stored under this value and the navigator opens the same
     * value, so the two must stay equal.
     */
    private val day = LocalDateTime.of(2020, 3, 5, 0, 0)
    /**
     * A getter rather than a stored value, because activity is only assigned in the setup method
     * and reading it any earlier would throw.
     */
    private val notesManager get() = (activity.application as DiaryApplication).appComponent.notesManager()

    /**
     * Runs every task queued on the main looper, so navigation, clicks and posted UI work finish
     * before the next step or assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Stores a note with text and one photo, opens it and taps the photo. */
    @Before
    fun openPhotoOfANote() {
        // setup() takes the activity through create, start and resume, so its navigator and views
        // are ready.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The image file must sit in the images folder the app info reports; mkdirs creates it
        // when missing, so the write below has a parent folder.
        val imagesDir = File((activity.application as DiaryApplication).appComponent.infoManager().appInfo.appDiaryImagesDir).apply { mkdirs() }
        // Three known bytes let the download test compare the copy byte for byte.
        image = DiaryImage(UUID.randomUUID(), File(imagesDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.absolutePath)
        // Two blocks: text at index 0 and the image at index 1. blockingAwait waits until the note
        // is stored, before the screen opens.
        notesManager.putNote(Note(UUID.randomUUID(), mutableListOf(NoteBlock(mutableListOf(TextBlockPart("a photo"))),
                NoteBlock(mutableListOf(ImageBlockPart(image)))), day)).blockingAwait()
        activity.navigator.toNote(day)
        idle()
        (activity.navigator.visibleFragment as NoteFragment).view!!.findViewById<LinearLayout>(R.id.note_content).getChildAt(1).performClick()
        idle()
    }

    @Test
    fun removeTakesThePhotoOutOfTheNote() {
        shadowOf(activity).clickMenuItem(R.id.remove_image_item)
        idle()
        val note = activity.navigator.visibleFragment as NoteFragment
        // Only the text block's view remains in the note content.
        assertEquals(1, note.view!!.findViewById<LinearLayout>(R.id.note_content).childCount)
        assertFalse(File(image.path).exists())
        // The stored note keeps one of its two blocks.
        assertEquals(1, notesManager.getAllNotes().blockingGet().single().blocks.size)
    }

    @Test
    fun downloadCopiesThePhotoToDownloads() {
        // Mounted external storage and the write permission are both set before the click.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(activity).clickMenuItem(R.id.download_image_item)
        // The copy keeps the source file's name.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "photo.png")
        // Checked before idle: the copy is expected to exist as soon as the click returns, while
        // the snackbar only appears after queued work runs.
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.readBytes())
        idle()
        assertEquals(activity.getString(R.string.fragment_viewer_image_save), activity.snackbarText.toString())
    }

    @Test
    fun downloadThatCannotWriteTheCopySaysNotSaved() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A folder of the photo's name in Downloads can't be replaced by the copy.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "photo.png/kept").mkdirs()
        shadowOf(activity).clickMenuItem(R.id.download_image_item)
        idle()
        // The failure message is a different string from the success one checked in the download
        // test.
        assertEquals(activity.getString(R.string.fragment_viewer_image_not_save), activity.snackbarText.toString())
    }
}
