/*
 * Exercises the note editor for 5 March 2020 on a fresh MainActivity per test. It covers opening a
 * stored note, saving when a word ends, hashtag completion, saving or deleting on Back, adding a
 * picked photo and opening a photo in the viewer. Helpers read the editor's block container, whose
 * first child is the text block and whose second is an image block when one exists. They also read
 * back what notesManager has stored.
 */
package com.garrorel.Diary.presentation.ui.fragments.note

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.fragments.note.imageviewer.ImageViewerFragment
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import java.io.File
import java.util.Base64
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class NoteFragmentTest {

    private lateinit var activity: MainActivity
    private val day = LocalDateTime.of(2020, 3, 5, 0, 0)
    private val notesManager get() = (activity.application as DiaryApplication).appComponent.notesManager()

    @Before
    fun startApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The result of toNote is cast to NoteFragment and the looper idled, so the fragment's view
     * and content are ready when it is returned.
     */
    private fun openNote(): NoteFragment = (activity.navigator.toNote(day) as NoteFragment).also { idle() }

    private fun blocks(fragment: NoteFragment) = fragment.view!!.findViewById<LinearLayout>(R.id.note_content)

    private fun textBlock(fragment: NoteFragment) = blocks(fragment).getChildAt(0) as MultiAutoCompleteTextView

    /**
     * Inserts one character at a time at the cursor, so text listeners see each keystroke the way
     * typing would produce it.
     */
    private fun type(edit: MultiAutoCompleteTextView, text: String) =
            text.forEach { edit.text.insert(edit.selectionEnd, it.toString()) }

    private fun storedNotes() = notesManager.getAllNotes().blockingGet()

    /**
     * Joins the text of every block whose first part is text, skipping image blocks; single fails
     * unless exactly one note is stored.
     */
    private fun storedText() = storedNotes().single().blocks.mapNotNull { it.parts[0] as? TextBlockPart }.joinToString { it.text }

    /**
     * Creates the directory if needed, writes the decoded bytes into the named file and returns
     * it; the default directory is the app cache.
     */
    private fun pngFile(name: String, dir: File = activity.cacheDir) = File(dir.apply { mkdirs() }, name).apply {
        writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
    }

    /**
     * Builds a note for the test day with a text block and, when an image is given, a second block
     * holding it; listOfNotNull drops the missing image.
     */
    private fun storeNote(text: String, image: DiaryImage? = null) = notesManager.putNote(Note(UUID.randomUUID(),
            listOfNotNull(NoteBlock(mutableListOf(TextBlockPart(text))), image?.let { NoteBlock(mutableListOf(ImageBlockPart(it))) }).toMutableList(),
            day)).blockingAwait()

    @Test
    fun opensTheNoteOfTheDay() {
        storeNote("went to #work")
        val fragment = openNote()
        // The editor shows the stored text followed by one space, so what is displayed is not the
        // stored text verbatim.
        assertEquals("went to #work ", textBlock(fragment).text.toString())
        assertEquals("05 March 2020", activity.supportActionBar!!.title)
    }

    @Test
    fun typingSavesAtTheEndOfAWord() {
        val edit = textBlock(openNote())
        type(edit, "hi")
        // After hi alone nothing is stored; the space that ends the word triggers the save, and
        // the stored text then has a space on each side.
        assertTrue(storedNotes().isEmpty())
        type(edit, " ")
        assertEquals(" hi ", storedText())
    }

    @Test
    fun hashCompletesExistingHashtags() {
        storeNote("at #work")
        val edit = textBlock(openNote())
        type(edit, "#wo")
        // enoughToFilter reports that the token after the hash is long enough to complete, and the
        // first suggestion is the stored tag without its hash sign.
        assertTrue(edit.enoughToFilter())
        assertEquals("work", edit.adapter.getItem(0))
    }

    @Test
    fun backSavesTheNoteOrRemovesItWhenEmpty() {
        type(textBlock(openNote()), "x")
        activity.onBackPressed()
        idle()
        // The saved text gets a leading space, as in typingSavesAtTheEndOfAWord.
        assertEquals(" x", storedText())
        assertFalse(activity.isFinishing)
        assertTrue(activity.navigator.visibleFragment is NotesFragment)

        // Reopening the day loads the x note; clearing it before Back must delete the note rather
        // than keep an empty one.
        textBlock(openNote()).setText("")
        activity.onBackPressed()
        idle()
        assertTrue(storedNotes().isEmpty())
    }

    @Test
    fun addsAPickedPhoto() {
        storeNote("day")
        val fragment = openNote()
        // The storage permission is granted first, so the add-photo tap must go straight to the
        // picker.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fragment.view!!.findViewById<View>(R.id.add_photo_button).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        // receiveResult delivers RESULT_OK with the file URI for the pick request, as if the user
        // had chosen that file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pngFile("picked.png"))))
        idle()
        // The image view's tag holds its ImageBlockPart, whose path must point at an existing
        // file.
        val image = (blocks(fragment).getChildAt(1) as ImageView).tag as ImageBlockPart
        assertTrue(File(image.image.path).exists())
        assertEquals(2, storedNotes().single().blocks.size)
    }

    @Test
    fun tapOnAPhotoOpensItInTheViewer() {
        // The file is written into the app's diary images directory from infoManager, giving the
        // stored image a real path for the viewer to load.
        storeNote("a photo", DiaryImage(UUID.randomUUID(), pngFile("photo.png", File((activity.application as DiaryApplication).appComponent.infoManager().appInfo.appDiaryImagesDir)).absolutePath))
        blocks(openNote()).getChildAt(1).performClick()
        idle()
        // The viewer sets the orientation just before it hands the found image to the view.
        val viewer = activity.navigator.visibleFragment as ImageViewerFragment
        // ORIENTATION_USE_EXIF tells SubsamplingScaleImageView to take the rotation from the image
        // file's EXIF data.
        assertEquals(SubsamplingScaleImageView.ORIENTATION_USE_EXIF, (viewer.contentView as SubsamplingScaleImageView).orientation)
    }
}
