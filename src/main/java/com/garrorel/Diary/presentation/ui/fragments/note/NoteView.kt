/*
 * Screen contract that NotePresenter drives. Each method is one UI effect: showing or removing
 * images and hashtags, opening the picker or photo viewer, requesting the permission, navigating
 * back, or showing an error.
 */
package com.garrorel.Diary.presentation.ui.fragments.note

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentView

interface NoteView : DiaryContentView<Note> {
    fun appendImage(image: DiaryImage)
    fun removeImage(image: DiaryImage)
    fun navigateBack()
    fun pickImageToAdd()
    fun showPermissionsNotGrantedError()
    fun showNoFreeSpaceLeftError()
    fun askForWriteExternalStoragePermission(permission: String)
    fun showTryingToSaveNoteWithoutTextError()
    fun showTryingToAddPhotoToNoteWithoutTextError()
    fun showTryingToRemovePhotoFromNoteWithoutTextError()
    /**
     * NotePresenter calls this after loading the note and after each save that writes the note.
     */
    fun setHashtags(hashtags: List<Hashtag>)

    fun viewPhoto(image: DiaryImage)
}
