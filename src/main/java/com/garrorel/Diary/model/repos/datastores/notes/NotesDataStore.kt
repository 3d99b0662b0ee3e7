/*
 * Declares the reactive contract for diary note storage: writing, removing, counting, paging and
 * looking up NoteEntity values by id, date or date range, with each result delivered through an
 * RxJava Observable or Single.
 */
package com.garrorel.Diary.model.repos.datastores.notes

import com.garrorel.Diary.model.entities.NoteEntity
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDate

interface NotesDataStore {

  fun put(noteEntity: NoteEntity): Observable<NoteEntity>

  fun getOldest(): Observable<NoteEntity>

  fun isEmpty(): Single<Boolean>

  fun getNotesCount(): Single<Int>

  fun getNotes(from: Int, count: Int): Observable<List<NoteEntity>>

  fun getNotesByIds(notesIds: List<String>): Observable<List<NoteEntity>>

  fun getInPeriod(from: LocalDate, to: LocalDate): Observable<List<NoteEntity>>

  fun getNoteAt(date: LocalDate): Single<NoteEntity>

  fun removeIfExists(noteEntity: NoteEntity): Single<Boolean>

  fun getNoteById(noteId: String): Observable<NoteEntity>
}
