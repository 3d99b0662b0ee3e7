/*
 * Saved screen state that counts as having content only when the base agrees and the hashtag list
 * is non-empty.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentViewState

class HashtagsViewState : DiaryContentViewState<List<@JvmWildcard Hashtag>, HashtagsView>() {
    override fun anyContentExists(): Boolean = super.anyContentExists() && content.isNotEmpty()
}
