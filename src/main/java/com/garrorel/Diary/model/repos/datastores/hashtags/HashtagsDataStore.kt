/*
 * Reactive contract for reading, saving and deleting hashtag entities by name, where each
 * operation returns an Observable.
 */
package com.garrorel.Diary.model.repos.datastores.hashtags

import com.garrorel.Diary.model.entities.HashtagEntity
import io.reactivex.Observable

interface HashtagsDataStore {
  fun getAll(): Observable<List<HashtagEntity>>
  fun getByName(hashtagName: String): Observable<HashtagEntity>
  fun putAll(hashtagsEntities: List<HashtagEntity>): Observable<List<HashtagEntity>>
  fun put(hashtagEntity: HashtagEntity): Observable<HashtagEntity>
  fun removeByNames(hashtagNames: List<String>): Observable<Void>
}
