/*
 * Callback that receives the image the viewer asks to remove from its note.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import com.garrorel.Diary.model.data.DiaryImage

interface RemoveImageClickListener {

    fun doRemove(image: DiaryImage)
}
