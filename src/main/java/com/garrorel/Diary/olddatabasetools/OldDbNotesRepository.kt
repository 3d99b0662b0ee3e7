package com.garrorel.Diary.olddatabasetools

import com.garrorel.Diary.model.data.Note
import io.reactivex.Single

/**
 * The valid notes of the old database, converted to the new note format.
 */
class OldDbNotesRepository(
    private val notesDataStore: OldDbNotesDataStore,
    private val converter: OldDbNoteConverter
) {

    fun getAll(): Single<List<Note>> {
        return notesDataStore.getValidNotes()
            .map { entities -> entities.map { converter.convert(it) } }
            .firstOrError()
    }
}
