/*
 * Turns one legacy note row into a new Note with a fresh random id, a single block holding the
 * row's text, and its date at midnight.
 */
package com.garrorel.Diary.olddatabasetools

import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.TextBlockPart
import java.util.UUID
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class OldDbNoteConverter {

    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    fun convert(oldNoteEntity: OldDbNoteEntity): Note {
        val newNoteId = UUID.randomUUID()
        val newBlocks = mutableListOf<NoteBlock>()
        // A date such as "05.03.2019" becomes 2019-03-05T00:00; any other layout throws
        // DateTimeParseException. The id, status and tag are not carried over.
        val newDate = LocalDate.parse(oldNoteEntity.date, dateFormatter).atStartOfDay()

        val newNoteBlock = NoteBlock(mutableListOf(TextBlockPart(oldNoteEntity.text)))
        newBlocks.add(newNoteBlock)

        return Note(newNoteId, newBlocks, newDate)
    }

}
