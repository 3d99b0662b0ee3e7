/*
 * Stores diary image records, an id and a file path, in an SQLite table reached through the
 * database keeper. Each query, insert and delete is wrapped in Observable.create, so the work runs
 * when a subscriber attaches. Reads build DiaryImageEntity objects from cursor rows. Writes use
 * replace-on-conflict, so a row that clashes on a unique key is replaced rather than rejected.
 * Bulk lookups and deletes put the id list inline in an IN clause instead of binding arguments,
 * and all methods share the one db handle taken at construction.
 */
package com.garrorel.Diary.model.repos.datastores.images

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.db.DiaryImagesTable
import com.garrorel.Diary.model.entities.DiaryImageEntity
import com.garrorel.Diary.model.repos.datastores.DataStoreException

import io.reactivex.Observable

import org.slf4j.LoggerFactory

internal class DiaryImagesDataStoreImpl(dbKeeper : DiaryDatabaseKeeper) : DiaryImagesDataStore {

  private val logger = LoggerFactory.getLogger(javaClass)

  private val db = dbKeeper.db

  override fun getById(imagesId: String): Observable<DiaryImageEntity> =
      Observable.create { em ->
        val cursor = db.query(
            DiaryImagesTable.NAME,
            arrayOf(DiaryImagesTable.ID_COLUMN, DiaryImagesTable.PATH_COLUMN),
            "${DiaryImagesTable.ID_COLUMN} = ?",
            arrayOf(imagesId), null, null, null)
        // Emits one entity per matching row, so an unknown id completes without emitting anything.
        while (cursor.moveToNext()) {
          val id = cursor.getString(cursor.getColumnIndex(DiaryImagesTable.ID_COLUMN))
          val path = cursor.getString(cursor.getColumnIndex(DiaryImagesTable.PATH_COLUMN))
          em.onNext(DiaryImageEntity(id, path))
        }
        cursor.close()
        em.onComplete()
      }

  override fun getByIds(imagesIds: List<String>): Observable<List<DiaryImageEntity>> =
      Observable.create { em ->
        if (imagesIds.isEmpty()) {
          // An empty list emits an empty result without touching the database.
          em.onNext(emptyList())
          em.onComplete()
        } else {
          // Ids are quoted as SQL literals with embedded quotes doubled
          val imageIdsJoined = imagesIds.map { "'${it.replace("'", "''")}'" }.joinToString(",")
          val cursor = db.query(
              DiaryImagesTable.NAME,
              arrayOf(DiaryImagesTable.ID_COLUMN, DiaryImagesTable.PATH_COLUMN),
              "${DiaryImagesTable.ID_COLUMN} in ($imageIdsJoined)",
              null, null, null, null)
          // Results are collected in cursor order, not the order of imagesIds, and ids with no row
          // are simply absent from the list.
          val images = mutableListOf<DiaryImageEntity>()
          while (cursor.moveToNext()) {
            val id = cursor.getString(cursor.getColumnIndex(DiaryImagesTable.ID_COLUMN))
            val path = cursor.getString(cursor.getColumnIndex(DiaryImagesTable.PATH_COLUMN))
            images += DiaryImageEntity(id, path)
          }
          cursor.close()
          em.onNext(images)
          em.onComplete()
        }
      }

  override fun put(imageEntity: DiaryImageEntity): Observable<DiaryImageEntity> =
      Observable.create { em ->
        val values = ContentValues().apply {
          put(DiaryImagesTable.ID_COLUMN, imageEntity.id)
          put(DiaryImagesTable.PATH_COLUMN, imageEntity.path)
        }
        // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key before
        // inserting the new one; -1 means the insert failed.
        val dbResult = db.insertWithOnConflict(DiaryImagesTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        if (dbResult == -1L) {
          em.onError(DataStoreException("db.insert(...) returned -1"))
        } else {
          em.onNext(imageEntity)
        }
        em.onComplete()
      }

  override fun putAll(imageEntities: List<out DiaryImageEntity>): Observable<List<DiaryImageEntity>> =
      Observable.create { em ->
        val images = mutableListOf<DiaryImageEntity>()
        // Each entity is inserted on its own, and the emitted list holds only those whose insert
        // succeeded.
        for (imageEntity in imageEntities) {
          val values = ContentValues().apply {
            put(DiaryImagesTable.ID_COLUMN, imageEntity.id)
            put(DiaryImagesTable.PATH_COLUMN, imageEntity.path)
          }
          val dbResult = db.insertWithOnConflict(DiaryImagesTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
          if (dbResult == -1L) {
            em.onError(DataStoreException("db.insert(...) returned -1"))
          } else {
            images += imageEntity
          }
        }
        em.onNext(images)
        em.onComplete()
      }

  override fun remove(image: DiaryImageEntity): Observable<DiaryImageEntity> =
      Observable.create { em ->
        val dbResult = db.delete(DiaryImagesTable.NAME, "${DiaryImagesTable.ID_COLUMN} = ?", arrayOf(image.id))
        if (dbResult == -1) {
          em.onError(DataStoreException("db.insert(...) returned -1"))
        }
        em.onNext(image)
        em.onComplete()
      }

  override fun removeByIds(imagesIds: List<String>): Observable<DiaryImageEntity> =
      Observable.create { em ->
        if (imagesIds.isEmpty()) {
          em.onComplete()
        } else {
          // Ids are quoted as SQL literals with embedded quotes doubled
          val imageIdsJoined = imagesIds.map { "'${it.replace("'", "''")}'" }.joinToString(",")
          // Uses the same quoted IN list as getByIds; no entity is emitted, so subscribers only
          // see completion.
          val dbResult = db.delete(DiaryImagesTable.NAME, "${DiaryImagesTable.ID_COLUMN} in ($imageIdsJoined)", null)
          if (dbResult == -1) {
            em.onError(DataStoreException("db.insert(...) returned -1"))
          }
          em.onComplete()
        }
      }

}
