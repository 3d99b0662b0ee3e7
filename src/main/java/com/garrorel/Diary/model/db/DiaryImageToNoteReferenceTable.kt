/*
 * Table and column names for the links between images and notes.
 */
package com.garrorel.Diary.model.db

object DiaryImageToNoteReferenceTable {
    val NAME = "image_to_note_references"
    val IMAGE_ID_COLUMN = "image_id"
    val NOTE_ID_COLUMN = "note_id"
}
