/*
 * Callbacks through which the image viewer presenter removes the image and navigates back, toggles
 * the remove action and shows save results.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentView

interface ImageViewerView : DiaryContentView<DiaryImage> {

    fun removeImageFromNoteAndNavigateBack(image: DiaryImage)

    fun setRemoveImageButtonVisible(visible: Boolean)

    fun showResultSnackBar(resId: Int)
}
