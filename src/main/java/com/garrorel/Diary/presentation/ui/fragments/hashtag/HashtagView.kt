/*
 * Contract the presenter uses to open a note by its date and time and to show the current hashtag.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentView
import org.threeten.bp.LocalDateTime

interface HashtagView : DiaryContentView<List<Note>> {

    fun navigateToNote(dateTime: LocalDateTime)

    fun setHashtag(hashtag: Hashtag)
}
