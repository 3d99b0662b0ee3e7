/*
 * Keeps whether the remove action is shown and passes it to the view after the base state is
 * applied, so it is restored each time the state is applied.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentViewState

class ImageViewerViewState : DiaryContentViewState<DiaryImage, ImageViewerView>() {

    var removeImageButtonVisible: Boolean = true

    override fun apply(view: ImageViewerView, retained: Boolean) {
        super.apply(view, retained)
        view.setRemoveImageButtonVisible(this@ImageViewerViewState.removeImageButtonVisible)
    }
}
