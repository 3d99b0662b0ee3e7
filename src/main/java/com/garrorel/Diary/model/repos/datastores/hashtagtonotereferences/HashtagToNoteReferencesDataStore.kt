/*
 * Declares the reactive contract for links between hashtag names and note ids: counting, reading,
 * inserting and deleting links, each result delivered through an RxJava Observable.
 */
package com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences

import com.garrorel.Diary.model.entities.HashtagToNoteReferenceEntity

import io.reactivex.Observable

/**
 *
 * Contract for HashtagToNoteReferences data store
 */
interface HashtagToNoteReferencesDataStore {

    fun countReferencesForHashtagsName(hashtagNames: List<String>): Observable<List<Long>>

    fun getByHashtagName(byHashtagName: String): Observable<List<HashtagToNoteReferenceEntity>>

    fun getByNoteId(byNoteId: String): Observable<List<HashtagToNoteReferenceEntity>>

    fun putAll(hashtagToNoteReferencesEntities: List<HashtagToNoteReferenceEntity>): Observable<List<HashtagToNoteReferenceEntity>>

    /**
     * The Void? streams carry no items and signal only completion or an error.
     */
    fun removeByNoteId(byNoteId: String): Observable<Void?>

    fun removeNoteIdAndByHashtagNames(noteId: String, hashtagNames: List<String>): Observable<Void?>

}
