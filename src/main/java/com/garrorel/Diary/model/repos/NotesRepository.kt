/*
 * Contract for note storage: saving, finding and removing notes by id, date, period, hashtag or
 * page, plus counts, images and hashtag lookup, all as RxJava streams.
 */
package com.garrorel.Diary.model.repos

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDate
import java.util.UUID

interface NotesRepository {

  fun getImageById(imageId: UUID): Observable<DiaryImage>
  fun put(note: Note): Completable
  fun getNoteById(noteId: UUID): Observable<Note>
  fun getOldestNote(): Observable<Note>
  fun getNoteAt(date: LocalDate): Single<Note>
  fun removeIfExists(note: Note): Observable<Note>
  fun forceRemoveNote(note: Note): Observable<Note>
  fun getNotesCount(): Single<Int>
  fun getNotes(from: Int, count: Int): Single<List<Note>>
  fun isNotesEmpty(): Single<Boolean>
  fun getNotesInPeriod(from: LocalDate, to: LocalDate): Single<List<Note>>

  fun getAllHashtags(): Single<List<Hashtag>>
  fun getHashtagByName(hashtagName: String): Observable<Hashtag>
  /**
   * Unlike every other method here, the result type is nullable, so callers must check for null
   * before subscribing.
   */
  fun getNotesWithHashtag(hashtag: Hashtag): Single<List<Note>>?
}
