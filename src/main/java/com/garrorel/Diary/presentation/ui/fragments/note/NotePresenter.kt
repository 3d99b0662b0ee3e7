/*
 * Drives the note editing screen. It loads the note for a chosen date, or builds an empty one,
 * together with the hashtag list, and turns user actions into NotesManager and PermissionsManager
 * calls whose results are pushed to NoteView. init calls updateContent, which reads the date that
 * setNoteDateTime stored. The save, image removal, image picking and back-navigation paths first
 * classify the note with checkNoteContent, by whether it holds non-blank text and any images.
 * Image files are imported or deleted on their own; the note is written by saveNote or when
 * leaving.
 */
package com.garrorel.Diary.presentation.ui.fragments.note

import android.Manifest
import android.net.Uri

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.ImageToImport
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.AppLockManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.model.managers.permissions.PermissionsManager
import com.garrorel.Diary.presentation.NoteAndHashtags
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentPresenter

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.util.UUID

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime

private const val ANALYTICS_SCREEN_NAME = "edit_note"
private const val ANALYTICS_ACTION_ADD_IMAGE = "add_image"

class NotePresenter @Inject constructor(
    rxHelper: RxHelper,
    analytics: AnalyticsManager,
    val permissionsManager: PermissionsManager,
    val notesManager: NotesManager,
    val lockManager: AppLockManager
) : DiaryContentPresenter<Note, NoteView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Set through setNoteDateTime; it must be called before init, or updateContent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dateTime: LocalDateTime

    /**
     * The single permission checked before the image picker opens, and passed to the view when it
     * still has to be requested.
     */
    private val writeExternalStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE


    /**
     * Splits a note four ways by two facts: whether its text, joined across all blocks, is
     * non-blank, and whether it holds at least one image part.
     */
    private enum class CheckNoteContentResult {
        /**
         * No text and no images
         */
        NO_TEXT_NO_IMAGES,

        /**
         * No text but with one or more images
         */
        NO_TEXT_ONE_OR_MORE_IMAGES,

        /**
         * With text and no images
         */
        WITH_TEXT_WITHOUT_IMAGES,

        /**
         * With text and one or more images
         */
        WITH_TEXT_AND_ONE_OR_MORE_IMAGES
    }

    /**
     * Appends every text part of every block into one string and collects the image parts, then
     * picks the case, treating whitespace-only text as no text. Parts of any other type are
     * ignored. Example: a note whose only parts are TextBlockPart with two spaces and one image
     * gives NO_TEXT_ONE_OR_MORE_IMAGES, and the note from createEmptyNote gives NO_TEXT_NO_IMAGES.
     */
    private fun checkNoteContent(note: Note): CheckNoteContentResult {
        val content = StringBuilder()
        val images = mutableListOf<ImageBlockPart>()
        for (block in note.blocks) {
            for (part in block.parts) {
                when (part) {
                    is TextBlockPart -> {
                        content.append(part.text)
                    }
                    is ImageBlockPart -> images.add(part)
                }
            }
        }
        return when {
            content.isBlank() && images.isEmpty() -> CheckNoteContentResult.NO_TEXT_NO_IMAGES
            content.isBlank() && images.isNotEmpty() -> CheckNoteContentResult.NO_TEXT_ONE_OR_MORE_IMAGES
            !content.isBlank() && images.isEmpty() -> CheckNoteContentResult.WITH_TEXT_WITHOUT_IMAGES
            !content.isBlank() && images.isNotEmpty() -> CheckNoteContentResult.WITH_TEXT_AND_ONE_OR_MORE_IMAGES
            else -> throw RuntimeException("Can't check note: $note")
        }
    }

    /**
     * Builds the fallback for a date with no stored note: a fresh random id and one block holding
     * a single empty text part. This note classifies as NO_TEXT_NO_IMAGES until text or an image
     * is added.
     */
    private fun createEmptyNote(dateTime: LocalDateTime): Note {
        val blocks: MutableList<NoteBlock> = mutableListOf()
        val parts: MutableList<BlockPart> = mutableListOf(TextBlockPart(""))
        blocks.add(NoteBlock(parts))
        return Note(
            UUID.randomUUID(),
            blocks,
            dateTime
        )
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
    }

    override fun initialize() {
        super.initialize()
    }

    /**
     * neverAskAgainPicked is only logged, so a denial shows the same error either way. On a grant
     * the request goes through pickImage, which opens the picker in each content case.
     */
    fun handlePermissionToPickImageResult(note: Note, granted: Boolean, neverAskAgainPicked: Boolean) {
        logger.debug("pickImageWithPermissionCheck: granted: $granted neverAskAgainPicked: $neverAskAgainPicked")
        if (granted) {
            pickImage(note)
        } else {
            view.showPermissionsNotGrantedError()
        }
    }

    fun init() {
        analytics.trackScreenOpened(ANALYTICS_SCREEN_NAME)
        logger.debug("initialize")
        updateContent()
    }

    fun navigateBack(note: Note) {
        logger.debug("navigateBack: with note $note")
        // An empty note is deleted if it was stored earlier and is never saved. Unlike saveNote,
        // this path also writes a note that has images but no text. In each case the view
        // navigates from the callback of the storage call.
        when (checkNoteContent(note)) {
            CheckNoteContentResult.NO_TEXT_NO_IMAGES -> {
                //No text - no images. Try to remove the note if exists but don't save it
                subscribePresenter(notesManager.removeNoteIfExists(note)) {
                    view.navigateBack()
                }
            }

            CheckNoteContentResult.NO_TEXT_ONE_OR_MORE_IMAGES -> {
                //No text but there is at least one image - save it
                subscribePresenter(notesManager.putNote(note)) {
                    view.navigateBack()
                }
            }

            CheckNoteContentResult.WITH_TEXT_WITHOUT_IMAGES, CheckNoteContentResult.WITH_TEXT_AND_ONE_OR_MORE_IMAGES -> {
                logger.debug("navigateBack: note: $note")
                //There's a text and maybe one ore more images - save it
                subscribePresenter(notesManager.putNote(note)) {
                    view.navigateBack()
                }
            }
        }
    }

    /**
     * The image gets a fresh random id and is only imported as a file. The note is not written
     * here, so the image reaches the stored note only when a later saveNote or navigateBack writes
     * it. Any import failure is shown as the no-free-space error.
     */
    fun onImagePicked(imageUri: Uri) {
        logger.debug("onImagePicked: $imageUri")
        val imageId = UUID.randomUUID()
        subscribePresenterWithCustomError(
            //Saving the image but NOT saving the note
            notesManager.importImage(ImageToImport(imageId, imageUri)),
            onNext = { image ->
                view.appendImage(image)
            },
            onException = { thr ->
                view.showNoFreeSpaceLeftError()
            }
        )
    }

    /**
     * Writes the note as it stands after the removal, under saveNote's rule: a note left with
     * images but no text is not written here.
     */
    fun onImageRemoved(note: Note, image: DiaryImage) {
        saveNote(note)
    }

    fun pickImage(note: Note) {
        when (checkNoteContent(note)) {
            CheckNoteContentResult.NO_TEXT_NO_IMAGES -> {
                //Saving the note is not allowed but we can add an image
                view.pickImageToAdd()
            }
            CheckNoteContentResult.NO_TEXT_ONE_OR_MORE_IMAGES -> {
                //Saving the note is not allowed but we can add an image
                view.pickImageToAdd()
            }
            CheckNoteContentResult.WITH_TEXT_WITHOUT_IMAGES, CheckNoteContentResult.WITH_TEXT_AND_ONE_OR_MORE_IMAGES -> {
                //There's a text and maybe one ore more images - we can add an image
                view.pickImageToAdd()
            }
        }
    }

    /**
     * Checks the write-storage permission. If it is not granted, the view is asked to request it
     * instead of opening the picker.
     */
    fun pickImageWithPermissionCheck() {
        analytics.trackClick(ANALYTICS_SCREEN_NAME, ANALYTICS_ACTION_ADD_IMAGE)
        subscribePresenter(permissionsManager.isGranted(writeExternalStoragePermission)) { granted ->
            logger.debug("pickImageWithPermissionCheck: granted: $granted")
            if (granted) {
                view.pickImageToAdd()
            } else {
                view.askForWriteExternalStoragePermission(writeExternalStoragePermission)
            }
        }
    }

    /**
     * The image file is deleted through NotesManager in every content case, and the view drops the
     * image from the callback of that deletion. The note itself is not written here.
     */
    fun removeImage(note: Note, image: DiaryImage) {
        logger.debug("removeImage: $image")
        when (checkNoteContent(note)) {
            CheckNoteContentResult.NO_TEXT_NO_IMAGES -> {
                //Saving the note is not allowed but we can remove the image
                subscribePresenter(notesManager.removeImage(image)) {
                    view.removeImage(image)
                }
            }

            CheckNoteContentResult.NO_TEXT_ONE_OR_MORE_IMAGES -> {
                //Saving the note is not allowed but we can remove the image
                subscribePresenter(notesManager.removeImage(image)) {
                    view.removeImage(image)
                }
            }

            CheckNoteContentResult.WITH_TEXT_WITHOUT_IMAGES, CheckNoteContentResult.WITH_TEXT_AND_ONE_OR_MORE_IMAGES -> {
                //There's a text and maybe one ore more images - remove the image
                subscribePresenter(notesManager.removeImage(image)) {
                    view.removeImage(image)
                }
            }
        }
    }

    /**
     * Only notes with non-blank text are written. andThen starts getHashtags only after putNote
     * completes, so the list is read after the write and can include hashtags the note has just
     * added.
     */
    fun saveNote(note: Note) {
        when (checkNoteContent(note)) {
            CheckNoteContentResult.NO_TEXT_NO_IMAGES, CheckNoteContentResult.NO_TEXT_ONE_OR_MORE_IMAGES -> {
                //Saving the note is not allowed
            }

            CheckNoteContentResult.WITH_TEXT_WITHOUT_IMAGES, CheckNoteContentResult.WITH_TEXT_AND_ONE_OR_MORE_IMAGES -> {
                //There's a text and maybe one ore more images - save it now
                subscribePresenter(
                    notesManager
                        .putNote(note)
                        .doOnComplete { logger.debug("saveNote: note saved: $note") }
                        .andThen(notesManager.getHashtags())
                ) { hashtags ->
                    logger.debug("saveNote: set hashtags: $hashtags")
                    view.setHashtags(hashtags)
                }
            }
        }

    }

    /**
     * Only the date part is used to look up the stored note; the full value becomes the timestamp
     * of a newly built empty note.
     */
    fun setNoteDateTime(dateTime: LocalDateTime) {
        this.dateTime = dateTime
    }

    /**
     * Falls back to a new empty note on any error from getNoteAt. zip waits for both the note and
     * the hashtags, so the view gets both in one callback. createEmptyNote is evaluated on every
     * call, even when a stored note exists.
     */
    override fun updateContent() {
        val localDate = dateTime.toLocalDate()
        val note = notesManager.getNoteAt(localDate).onErrorReturnItem(createEmptyNote(dateTime))
        subscribePresenter(Single.zip(
            note,
            notesManager.getHashtags(),
            BiFunction { noteResult, hashtags -> NoteAndHashtags(noteResult, hashtags) })
        ) { noteAndHashtags ->
            view.setContent(noteAndHashtags.note)
            view.setHashtags(noteAndHashtags.hashtags)
        }

    }

    fun viewImage(image: DiaryImage) {
        view.viewPhoto(image)
    }
}
