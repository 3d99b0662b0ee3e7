/*
 * Keeps the shown hashtag beside the note list, so that reapplying the state sets the hashtag on
 * the view before the base class applies the rest.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentViewState

class HashtagViewState : DiaryContentViewState<List<Note>, HashtagView>() {

    var hashtag: Hashtag? = null

    /**
     * An empty note list counts as no content even when the base check passes.
     */
    override fun anyContentExists(): Boolean = super.anyContentExists() && content.isNotEmpty()

    override fun apply(
        view: HashtagView,
        retained: Boolean
    ) {
        hashtag?.also {
            view.setHashtag(it)
        }
        super.apply(view, retained)
    }
}
