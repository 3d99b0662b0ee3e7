/*
 * Converts notes between model and stored form. Content goes through the XML converter, and the
 * date-time becomes UTC epoch seconds. Writing always stamps format version 1, while reading
 * ignores the stored version.
 */
package com.garrorel.Diary.model.entities.mappers

import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.entities.NoteEntity

import java.io.IOException
import java.util.UUID

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.xmlpull.v1.XmlPullParserException

const val contentFormatVersion = 1

class NoteMapper(private val noteContentXmlConverter: NoteContentXmlConverter) {

    @Suppress("unused")
    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    @Throws(IOException::class, XmlPullParserException::class)
    fun transform(entity: NoteEntity): Note {
        // Throws IllegalArgumentException if the stored id is not a UUID string.
        val id = UUID.fromString(entity.id)
        val blocks = noteContentXmlConverter.deserialize(entity.content)
        // Nanoseconds are fixed at 0, so a stored value of 60 maps to 1970-01-01T00:01. Any
        // sub-second part is lost on a round trip through toEpochSecond.
        val dateTime = LocalDateTime.ofEpochSecond(entity.noteDateTime, 0, ZoneOffset.UTC)
        return Note(
            id = id,
            blocks = blocks,
            dateTime = dateTime
        )
    }

    @Throws(IOException::class)
    fun transform(note: Note): NoteEntity {
        return NoteEntity(
            id = note.id.toString(),
            contentFormatVersion = contentFormatVersion,
            content = noteContentXmlConverter.serialize(note.blocks),
            noteDateTime = note.dateTime.toEpochSecond(ZoneOffset.UTC)
        )
    }

}
