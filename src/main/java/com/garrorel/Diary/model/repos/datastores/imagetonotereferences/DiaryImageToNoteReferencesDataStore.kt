/*
 * Declares reactive access to the links between diary images and notes: lookup by note or by
 * image, counting references for a set of image ids, bulk insertion, and removal either by note
 * alone or by note and specific images.
 */
package com.garrorel.Diary.model.repos.datastores.imagetonotereferences

import com.garrorel.Diary.model.entities.DiaryImageToNoteReferenceEntity

import io.reactivex.Observable

interface DiaryImageToNoteReferencesDataStore {

  fun getByNoteId(byNoteId: String): Observable<List<DiaryImageToNoteReferenceEntity>>

  fun getByImageId(byImageId: String): Observable<List<DiaryImageToNoteReferenceEntity>>

  fun countReferencesForImagesIds(imagesIds: List<String>) : Observable<List<Long>>

  fun putAll(diaryImageToNoteReferencesEntities: List<DiaryImageToNoteReferenceEntity>): Observable<List<DiaryImageToNoteReferenceEntity>>

  fun removeByNoteIdAndImageIds(noteId: String, imagesIds: List<String>): Observable<Void>

  fun removeByNoteId(byNoteId: String): Observable<Void>

}
