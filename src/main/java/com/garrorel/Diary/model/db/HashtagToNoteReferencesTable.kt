/*
 * Table and column names for the links between hashtags and notes.
 */
package com.garrorel.Diary.model.db

object HashtagToNoteReferencesTable {
    val NAME = "hashtag_to_note_references"
    val HASHTAG_NAME_COLUMN = "hashtag_name"
    val NOTE_ID_COLUMN = "note_id"
}
