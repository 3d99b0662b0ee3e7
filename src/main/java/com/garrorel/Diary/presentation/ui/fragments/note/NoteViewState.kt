/*
 * Extends the inherited content state with the last hashtag list, so apply can hand it to a view
 * along with the content.
 */
package com.garrorel.Diary.presentation.ui.fragments.note

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentViewState

class NoteViewState : DiaryContentViewState<Note, NoteView>() {

    var hashtags: List<Hashtag>? = null

    override fun anyContentExists(): Boolean {
        return super.anyContentExists()
    }

    /**
     * Hashtags are pushed first, and only when present; null means no list was stored yet.
     */
    override fun apply(view: NoteView, retained: Boolean) {
        hashtags?.let { view.setHashtags(it) }
        super.apply(view, retained)
    }
}
