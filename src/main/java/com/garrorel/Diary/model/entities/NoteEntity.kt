/*
 * Stored note: id, format version, content as XML text and date-time as UTC epoch seconds, as
 * NoteMapper writes them.
 */
package com.garrorel.Diary.model.entities

open class NoteEntity(
    var id: String,

    var contentFormatVersion: Int,

    var content: String,

    var noteDateTime: Long
) {
    override fun toString(): String {
        return "NoteEntity(id='$id', contentFormatVersion=$contentFormatVersion, content='$content', noteDateTime=$noteDateTime)"
    }
}
