package com.garrorel.Diary.olddatabasetools

/**
 * The notes table of the old database (myDB): one row per note, its date as dd.MM.yyyy text.
 */
object OldDbNotesTable {
    val NAME = "notes"
    val ID_COLUMN = "id"
    val STATUS_COLUMN = "status"
    val DATE_COLUMN = "date"
    val TAG_COLUMN = "tag"
    val TEXT_COLUMN = "text"
}
