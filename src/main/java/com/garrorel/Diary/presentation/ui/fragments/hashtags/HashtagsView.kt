/*
 * Hashtags screen contract: shared content-view calls plus a request to open one hashtag.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentView

interface HashtagsView : DiaryContentView<List<@JvmWildcard Hashtag>> {
    fun navigateToHashtag(hashtag: Hashtag)
}
