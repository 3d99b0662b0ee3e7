/*
 * Declares lookup by one id or by a list of ids, single and bulk insert, and removal by entity or
 * by ids for diary image records, each exposed as an RxJava Observable.
 */
package com.garrorel.Diary.model.repos.datastores.images

import com.garrorel.Diary.model.entities.DiaryImageEntity

import io.reactivex.Observable

interface DiaryImagesDataStore {

  fun getById(imagesId: String): Observable<DiaryImageEntity>

  fun getByIds(imagesIds: List<String>): Observable<List<DiaryImageEntity>>

  fun put(imageEntity: DiaryImageEntity): Observable<DiaryImageEntity>

  fun putAll(imageEntities: List<out DiaryImageEntity>): Observable<List<DiaryImageEntity>>

  fun remove(image: DiaryImageEntity): Observable<DiaryImageEntity>

  fun removeByIds(imagesIds: List<String>): Observable<DiaryImageEntity>

}
