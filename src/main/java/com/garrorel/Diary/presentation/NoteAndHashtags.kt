package com.garrorel.Diary.presentation

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note

/**
 * A note together with all hashtags, as loaded at once for the note editor.
 */
data class NoteAndHashtags(val note: Note, val hashtags: List<Hashtag>)
