/*
 * Diary entry with a UUID, an ordered mutable block list and a reassignable timestamp.
 */
package com.garrorel.Diary.model.data

import java.util.UUID

import org.threeten.bp.LocalDateTime

data class Note(
    val id: UUID,
    val blocks: MutableList<NoteBlock>,
    var dateTime: LocalDateTime
)
