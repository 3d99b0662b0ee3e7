/*
 * Implements the notes repository over separate data stores for notes, hashtags, images and their
 * note references, converting between domain objects and entities with the three mappers. Reads
 * are mostly reactive chains that fetch entities and map them, and hashtag reads also attach usage
 * counts by blocking on a batched count query. Putting a note validates it, reconciles its hashtag
 * and image references against what is stored, deletes hashtags or image records that no note
 * references any more, and then stores the note, with the chain composed through the keeper's
 * transaction wrapper.
 */
package com.garrorel.Diary.model.repos

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.entities.DiaryImageEntity
import com.garrorel.Diary.model.entities.DiaryImageToNoteReferenceEntity
import com.garrorel.Diary.model.entities.HashtagEntity
import com.garrorel.Diary.model.entities.HashtagToNoteReferenceEntity
import com.garrorel.Diary.model.entities.mappers.DiaryImageMapper
import com.garrorel.Diary.model.entities.mappers.HashtagMapper
import com.garrorel.Diary.model.entities.mappers.NoteMapper
import com.garrorel.Diary.model.managers.notes.ImagesFilesStorage
import com.garrorel.Diary.model.repos.datastores.hashtags.HashtagsDataStore
import com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences.HashtagToNoteReferencesDataStore
import com.garrorel.Diary.model.repos.datastores.images.DiaryImagesDataStore
import com.garrorel.Diary.model.repos.datastores.imagetonotereferences.DiaryImageToNoteReferencesDataStore
import com.garrorel.Diary.model.repos.datastores.notes.NotesDataStore
import com.garrorel.Diary.model.repos.exceptions.CrudNoteException
import com.garrorel.Diary.model.utils.NoteHelper
import com.garrorel.Diary.model.utils.RegexHelper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.NoSuchElementException
import java.util.UUID

import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDate

/**
 * Keeps no mutable state of its own. Every operation goes through the injected stores and mappers,
 * and the private helpers block on store results on whatever thread runs them.
 */
class NotesRepositoryImpl(
    private val dbKeeper: DiaryDatabaseKeeper,
    private val notesDataStore: NotesDataStore,
    private val hashtagsDataStore: HashtagsDataStore,
    private val hashtagToNoteReferencesDataStore: HashtagToNoteReferencesDataStore,
    private val diaryImagesDataStore: DiaryImagesDataStore,
    private val imageToNoteReferencesDataStore: DiaryImageToNoteReferencesDataStore,
    private val imagesFilesStorage: ImagesFilesStorage,
    private val notesMapper: NoteMapper,
    private val hashtagMapper: HashtagMapper,
    private val imageMapper: DiaryImageMapper
) : NotesRepository {
    private val logger = LoggerFactory.getLogger(javaClass)

    /**
     * Removes the note entity if present, then drops its hashtag references and any hashtags left
     * unused. The original domain note is emitted rather than the store result. No content check
     * is made here, unlike in removeIfExists.
     */
    override fun forceRemoveNote(note: Note): Observable<Note> {
        return Observable.just(note)
            .map { notesMapper.transform(note) }
            .flatMapSingle { notesDataStore.removeIfExists(it) }
            .map { removeHashtagsByNote(note) }
            .compose(dbKeeper::withTransaction)
    }

    /**
     * Fills usage counts for all hashtags with one batched count query rather than one query per
     * hashtag.
     */
    override fun getAllHashtags(): Single<List<Hashtag>> {
        return hashtagsDataStore.getAll()
            .flatMap { Observable.fromIterable(it) }
            .map { hashtagMapper.transform(it) }
            .toList()
            .map(::applyCountToHashTags)
    }

    /**
     * The count is filled through the same batched path, using a one-element list.
     */
    override fun getHashtagByName(hashtagName: String): Observable<Hashtag> {
        return hashtagsDataStore.getByName(hashtagName)
            .map { hashtagMapper.transform(it) }
            .map(::applyCountToHashTag)
    }

    private fun applyCountToHashTag(hashtag: Hashtag): Hashtag {
        return applyCountToHashTags(listOf(hashtag)).first()
    }

    /**
     * Gets each stored name by mapping the hashtag back to an entity, then writes count i into
     * hashtag i. The store must therefore return counts in the same order and length as the names.
     * Example: names [work, trip] with counts [3, 1] give usagesCount 3 and 1. The hashtags are
     * changed in place, and the same list is returned.
     */
    private fun applyCountToHashTags(hashtags: List<Hashtag>): List<Hashtag> {
        val names = hashtags.map { hashtag -> hashtagMapper.transform(hashtag).name }
        val countReferencesForHashtagsName =
            hashtagToNoteReferencesDataStore.countReferencesForHashtagsName(names)
                .blockingFirst()
        (hashtags.indices).forEach { index ->
            hashtags[index].usagesCount = countReferencesForHashtagsName[index].toInt()
        }
        logger.debug("applyCountToHashTags: $hashtags")
        return hashtags
    }

    /**
     * An empty lookup becomes a NoSuchElementException error instead of silent completion.
     */
    override fun getImageById(imageId: UUID): Observable<DiaryImage> {
        return diaryImagesDataStore.getById(imageId.toString())
            .switchIfEmpty(Observable.error(NoSuchElementException("no such image with id: $imageId")))
            .map { imageMapper.transform(it) }
    }

    override fun getNoteAt(date: LocalDate): Single<Note> {
        return notesDataStore.getNoteAt(date)
            .map { notesMapper.transform(it) }
    }

    override fun getNoteById(noteId: UUID): Observable<Note> {
        return notesDataStore.getNoteById(noteId.toString())
            .map { notesMapper.transform(it) }
    }

    override fun getNotes(from: Int, count: Int): Single<List<Note>> {
        return notesDataStore.getNotes(from, count)
            .flatMap { Observable.fromIterable(it) }
            .map { notesMapper.transform(it) }
            .toList()
    }

    override fun getNotesCount(): Single<Int> = notesDataStore.getNotesCount()

    override fun getNotesInPeriod(from: LocalDate, to: LocalDate): Single<List<Note>> {
        return notesDataStore
            .getInPeriod(from, to)
            .flatMap { Observable.fromIterable(it) }
            .map { notesMapper.transform(it) }
            .toList()
    }

    /**
     * Gathers the note ids of all references to the hashtag's name and loads those notes in one
     * call. It then sorts them newest first by year, month and day of month only, so time of day
     * plays no part in the order.
     */
    override fun getNotesWithHashtag(hashtag: Hashtag): Single<List<Note>>? {
        return hashtagToNoteReferencesDataStore.getByHashtagName(
            hashtagMapper.transform(hashtag).name
        )
            .flatMap { Observable.fromIterable(it) }
            .map { it.noteId }
            .toList()
            .flatMapObservable { notesIds -> notesDataStore.getNotesByIds(notesIds) }
            .flatMap { Observable.fromIterable(it) }
            .map { notesMapper.transform(it) }
            .sorted(
                compareByDescending<Note> { it.dateTime.year }
                    .thenByDescending { it.dateTime.month }
                    .thenByDescending { it.dateTime.dayOfMonth }
            )
            .toList()
    }

    override fun getOldestNote(): Observable<Note> {
        return notesDataStore.getOldest()
            .map { notesMapper.transform(it) }
    }

    override fun isNotesEmpty(): Single<Boolean> {
        return notesDataStore
            .isEmpty()
            .doOnSuccess { logger.debug("isNotesEmpty: $it") }
    }

    override fun put(note: Note): Completable {
        val additionalStacktrace = Throwable(
            "additional stacktrace; Not allowed to put note TextBlockPart with blank text: ${note}"
        )
        // Validation runs first, so an invalid note stops the chain before any store write.
        // Hashtag and image references are reconciled next, and only then is the note entity
        // written. An exception in any step becomes the Completable's error, and ignoreElements
        // drops the stored note.
        return Observable.just(note)
            .doOnNext { validateNote(note, additionalStacktrace) }
            .doOnNext { storeHashtagsFromNote(note) }
            .doOnNext { storeImages(note) }
            .map { notesMapper.transform(note) }
            .flatMap { notesDataStore.put(it) }
            .map { notesMapper.transform(it) }
            .compose(dbKeeper::withTransaction)
            .ignoreElements()
    }

    /**
     * The content check runs when this method is called, not on subscription. A note with text or
     * images therefore throws directly to the caller instead of arriving as an error in the
     * returned Observable.
     */
    override fun removeIfExists(note: Note): Observable<Note> {
        checkNoteBeforeRemove(note)
        return forceRemoveNote(note)
    }

    /**
     * Only a note whose plain text is blank and that holds no images passes; any other note raises
     * a RuntimeException.
     */
    private fun checkNoteBeforeRemove(note: Note): Boolean {
        val plainText: String = NoteHelper.getPlainText(note)
        val images: List<DiaryImage> = NoteHelper.getImages(note)
        if (plainText.isNotBlank()) throw RuntimeException("Trying to remove Note with text: $note")
        if (images.isNotEmpty()) throw RuntimeException("Trying to remove Note with images: $note")
        return true
    }

    /**
     * Deletes all reference rows for the note, treating an empty stream as none. It then recounts
     * references for those names and deletes only the hashtags whose count is now zero, matching
     * counts to names by index. Example: if a note is tagged work and trip and another note also
     * uses work, the counts are [1, 0] and only trip is removed.
     */
    private fun removeHashtagsByNote(note: Note): Note {
        logger.debug("removeHashtagsByNote for note: $note")
        val noteId = notesMapper.transform(note).id
        val hashtagsForNote: MutableList<HashtagToNoteReferenceEntity> = hashtagToNoteReferencesDataStore
            .getByNoteId(noteId).blockingFirst(emptyList()).toMutableList()
        logger.debug("hashtagsForNote: $hashtagsForNote")
        val removedHashtagsNames: List<String> = hashtagsForNote.map { it.hashtagName }
        hashtagToNoteReferencesDataStore.removeNoteIdAndByHashtagNames(
            noteId, removedHashtagsNames
        ).blockingSubscribe()
        val countReferencesForHashtagsName = hashtagToNoteReferencesDataStore
            .countReferencesForHashtagsName(removedHashtagsNames)
            .blockingFirst(emptyList())
        val hashtagsNamesToRemove = removedHashtagsNames
            .filterIndexed { index, _ -> countReferencesForHashtagsName[index] == 0L }
        hashtagsDataStore.removeByNames(hashtagsNamesToRemove).blockingSubscribe()
        return note
    }

    /**
     * Compares the note's stored references with the hashtags found in its plain text, using
     * equals on the reference entities. Example: with stored [a, b] and text now tagging b and c,
     * the removed list is [a] and the added list is [c]. Every hashtag found is written again, but
     * only the added references are inserted.
     */
    private fun storeHashtagsFromNote(note: Note): Note {
        logger.debug("storeHashtagsFromNote for note: $note")
        val noteId = notesMapper.transform(note).id
        val plainText: String = NoteHelper.getPlainText(note)
        val storedHashtagsRefs: MutableList<HashtagToNoteReferenceEntity> = hashtagToNoteReferencesDataStore.getByNoteId(noteId).blockingFirst(emptyList()).toMutableList()
        val hashtags: List<Hashtag> = RegexHelper.findHashtags(plainText).map { hashtagName ->
            hashtagMapper.transform(HashtagEntity(hashtagName))
        }
        val hashtagEntities: List<HashtagEntity> = hashtags.map { hashtagMapper.transform(it) }
        val hashtagsRefs: List<HashtagToNoteReferenceEntity> = hashtagEntities.map { HashtagToNoteReferenceEntity(it.name, noteId) }
        val removedHashtagsRefs: MutableList<HashtagToNoteReferenceEntity> = storedHashtagsRefs.toMutableList().also { it.removeAll(hashtagsRefs) }
        val addedHashtagsRefs: MutableList<HashtagToNoteReferenceEntity> = hashtagsRefs.toMutableList().also { it.removeAll(storedHashtagsRefs) }
        logger.debug("storedHashtagsRefs: $storedHashtagsRefs")
        logger.debug("hashtagsRefs: $hashtagsRefs")
        logger.debug("removedHashtagsRefs: $removedHashtagsRefs")
        logger.debug("addedHashtagsRefs: $addedHashtagsRefs")
        val removedHashtagsNames: List<String> = removedHashtagsRefs.map { it.hashtagName }
        hashtagToNoteReferencesDataStore.removeNoteIdAndByHashtagNames(noteId, removedHashtagsNames).blockingSubscribe()
        // Counting runs after the deletion above, so a zero means no other note still references
        // that hashtag.
        val countReferencesForHashtagsName: List<Long> = hashtagToNoteReferencesDataStore.countReferencesForHashtagsName(removedHashtagsNames).blockingFirst(emptyList())
        val hashtagsNamesToRemove: List<String> = removedHashtagsNames.filterIndexed { index, _ ->
            countReferencesForHashtagsName[index] == 0L
        }
        hashtagsDataStore.removeByNames(hashtagsNamesToRemove).blockingSubscribe()
        hashtagsDataStore.putAll(hashtagEntities).blockingSubscribe()
        hashtagToNoteReferencesDataStore.putAll(addedHashtagsRefs).blockingSubscribe()
        return note
    }

    /**
     * Performs the same reconciliation as for hashtags, keyed on image ids. References missing
     * from the note are deleted, image records left unreferenced are removed, all current images
     * are written, and only new references are inserted.
     */
    private fun storeImages(note: Note): Note {
        logger.debug("storeImages for note: $note")
        val noteId = notesMapper.transform(note).id
        val storedImagesRefs: MutableList<DiaryImageToNoteReferenceEntity> = imageToNoteReferencesDataStore.getByNoteId(noteId).blockingFirst(emptyList()).toMutableList()
        val images: List<DiaryImage> = NoteHelper.getImages(note)
        val imageEntities: List<DiaryImageEntity> = images.map {
            imageMapper.transform(it)
        }
        val imagesRefs: List<DiaryImageToNoteReferenceEntity> = imageEntities.map { DiaryImageToNoteReferenceEntity(it.id, noteId) }
        val removedImagesRefs: MutableList<DiaryImageToNoteReferenceEntity> = storedImagesRefs.toMutableList().also { it.removeAll(imagesRefs) }
        val addedImagesRefs: MutableList<DiaryImageToNoteReferenceEntity> = imagesRefs.toMutableList().also { it.removeAll(storedImagesRefs) }
        logger.debug("storedImagesRefs: $storedImagesRefs")
        logger.debug("imagesRefs: $imagesRefs")
        logger.debug("removedImagesRefs: $removedImagesRefs")
        logger.debug("addedImagesRefs: $addedImagesRefs")
        val removedImages: List<String> = removedImagesRefs.map { it.imageId }
        imageToNoteReferencesDataStore.removeByNoteIdAndImageIds(noteId, removedImages).blockingSubscribe()
        val countReferencesForImagesIds: List<Long> = imageToNoteReferencesDataStore.countReferencesForImagesIds(removedImages).blockingFirst(emptyList())
        // Counts line up with removedImages by index. A zero means no note references that image
        // after the deletion above.
        val imagesToRemove: List<String> = removedImages.filterIndexed { index, _ -> countReferencesForImagesIds[index] == 0L }
        diaryImagesDataStore.removeByIds(imagesToRemove).blockingSubscribe()
        diaryImagesDataStore.putAll(imageEntities).blockingSubscribe()
        imageToNoteReferencesDataStore.putAll(addedImagesRefs).blockingSubscribe()
        return note
    }

    /**
     * Throws CrudNoteException for a note with no blocks, or with any block that has no parts.
     * Inside put, this surfaces as the Completable's error.
     */
    private fun validateNote(note: Note, additionalStacktrace: Throwable): Note {
        logger.debug("validateNote: $note ")
        if (note.blocks.isEmpty()) {
            throw CrudNoteException("Not allowed to put note without blocks: $note")
        } else {
            for (block in note.blocks) {
                if (block.parts.isEmpty()) {
                    throw CrudNoteException("Not allowed to put note without parts inside one of block: $note")
                } else {
                    for (part in block.parts) {
                        // Blank text parts are tolerated; the check has no effect
                        if (part is TextBlockPart) {
                            part.text.isBlank()
                        }
                    }
                }
            }
        }
        return note
    }
}
