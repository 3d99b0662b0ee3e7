/*
 * Gives the rest of the app one entry point for diary data. It passes note, hashtag and
 * image-record queries to NotesRepository and image-file work to ImagesFilesStorage. Its own logic
 * is limited to the paging offsets, the two-step getAllNotes, and mapping the oldest note to its
 * date. notesChangedBus is a shared channel that other code posts to and listens on.
 */
package com.garrorel.Diary.model.managers.notes

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.ImageToImport
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.repos.NotesRepository
import com.garrorel.Diary.model.utils.RxBus

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.UUID

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class NotesManager(private val notesRepository: NotesRepository,
                   private val imagesFilesStorage: ImagesFilesStorage) {

    /**
     * Sends when notes were stored behind the screens that show them, such as by the old-database import.
     */
    val notesChangedBus = RxBus<Unit>()

    fun forceRemoveNoteIfExists(note: Note): Observable<Note> {
        return notesRepository.forceRemoveNote(note)
    }

    /**
     * Reads the count first, then asks for that many notes from index 0. For example, 42 stored
     * notes become getNotes(0, 42).
     */
    fun getAllNotes(): Single<List<Note>> {
        return notesRepository.getNotesCount()
                .flatMap { notesCount ->
                    notesRepository.getNotes(0, notesCount)
                }
    }

    fun getHashtagByName(hashtagName: String): Observable<Hashtag> {
        return notesRepository.getHashtagByName(hashtagName)
    }

    fun getHashtags(): Single<List<Hashtag>> {
        return notesRepository.getAllHashtags()
    }

    fun getImageById(imageId: UUID): Observable<DiaryImage> {
        return notesRepository.getImageById(imageId)
    }

    fun getNoteAt(date: LocalDate): Single<Note> {
        return notesRepository.getNoteAt(date)
    }

    fun getNoteById(noteId: UUID): Observable<Note> {
        return notesRepository.getNoteById(noteId)
    }

    fun getNotesCount(): Single<Int> {
        return notesRepository.getNotesCount()
    }

    /**
     * The block starts at from and runs countDown notes forward.
     */
    fun getNotesDown(from: Int, countDown: Int): Single<List<Note>> {
        return notesRepository.getNotes(from, countDown)
    }

    fun getNotesInPeriod(from: LocalDate, to: LocalDate): Single<List<Note>> {
        return notesRepository.getNotesInPeriod(from, to)
    }

    /**
     * The block ends just before from. For example, from 20 and countUp 10 become getNotes(10,
     * 10), which covers indexes 10 to 19.
     */
    fun getNotesUp(from: Int, countUp: Int): Single<List<Note>> {
        return notesRepository.getNotes(from - countUp, countUp)
    }

    fun getNotesWithHashtag(hashtag: Hashtag): Single<List<Note>>? {
        return notesRepository.getNotesWithHashtag(hashtag)
    }

    fun getOldestNote(): Observable<Note> {
        return notesRepository.getOldestNote()
    }

    /**
     * Emits only the dateTime of the note that getOldestNote returns.
     */
    fun getOldestNoteDate(): Observable<LocalDateTime> {
        return notesRepository.getOldestNote()
                .map { it.dateTime }
    }

    /**
     * Only copies the file; nothing is written to NotesRepository here.
     */
    fun importImage(imageToImport: ImageToImport): Observable<DiaryImage> {
        return imagesFilesStorage.addImage(imageToImport)
    }

    fun isNotesEmpty(): Single<Boolean> {
        return notesRepository.isNotesEmpty()
    }

    fun putNote(note: Note): Completable {
        return notesRepository.put(note)
    }

    /**
     * Deletes only the file through ImagesFilesStorage; NotesRepository is not called here.
     */
    fun removeImage(image: DiaryImage): Observable<Boolean> {
        return imagesFilesStorage.removeImage(image)
    }

    fun removeNoteIfExists(note: Note): Observable<Note> {
        return notesRepository.removeIfExists(note)
    }

}
