/*
 * Table and column names for notes, as used by DatabaseHelper when it creates the notes table.
 */
package com.garrorel.Diary.model.db

object NotesTable {
    val NAME = "notes"
    val ID_COLUMN = "id"
    val CONTENT_FORMAT_VERSION_COLUMN = "content_format_version"
    val CONTENT_COLUMN = "content"
    val NOTE_DATE_TIME_COLUMN = "note_date_time"
}
