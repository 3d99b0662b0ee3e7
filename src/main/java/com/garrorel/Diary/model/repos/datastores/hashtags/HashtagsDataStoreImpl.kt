/*
 * Stores hashtags as rows of a SQLite table with a single name column. Every method wraps its work
 * in Observable.create, so the query or write runs only on subscription, on whatever thread
 * subscribes. Reads build HashtagEntity objects from the name column. Writes insert with
 * replace-on-conflict, and deletes match names in a single statement.
 */
package com.garrorel.Diary.model.repos.datastores.hashtags

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.db.HashtagsTable
import com.garrorel.Diary.model.entities.HashtagEntity
import com.garrorel.Diary.model.repos.datastores.DataStoreException
import io.reactivex.Observable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HashtagsDataStoreImpl(dbKeeper: DiaryDatabaseKeeper) :
    HashtagsDataStore {
  private val logger: Logger = LoggerFactory.getLogger(javaClass)

  /**
   * Taken once from the keeper when the store is built, and shared by every method.
   */
  private val db: SQLiteDatabase = dbKeeper.db

  override fun getAll(): Observable<List<HashtagEntity>> {
    // Queries only the name column with no filter or ordering, so rows come in whatever order
    // SQLite returns them.
    return Observable.create<List<HashtagEntity>> { emitter ->
      val cursor =
          db.query(
              HashtagsTable.NAME,
              arrayOf(HashtagsTable.NAME_COLUMN),
              null,
              null,
              null,
              null,
              null)

      val hashtags = mutableListOf<HashtagEntity>()

      while (cursor.moveToNext()) {
        hashtags.add(
            HashtagEntity(cursor.getString(cursor.getColumnIndex(HashtagsTable.NAME_COLUMN))))
      }
      cursor.close()
      emitter.onNext(hashtags)
      emitter.onComplete()
    }
  }

  override fun getByName(hashtagName: String): Observable<HashtagEntity> {
    return Observable.create<HashtagEntity> { emitter ->
      val cursor =
          db.query(
              HashtagsTable.NAME,
              arrayOf(HashtagsTable.NAME_COLUMN),
              """
                ${HashtagsTable.NAME_COLUMN} = ?
                """,
              arrayOf(hashtagName),
              null,
              null,
              null)

      // Reads only the first matching row. When no row matches, nothing is emitted and the stream
      // just completes.
      if (cursor.moveToFirst()) {
        val hashtagNameRaw = cursor.getString(cursor.getColumnIndex(HashtagsTable.NAME_COLUMN))
        emitter.onNext(HashtagEntity(hashtagNameRaw))
      }
      cursor.close()
      emitter.onComplete()
    }
  }

  override fun putAll(hashtagsEntities: List<HashtagEntity>): Observable<List<HashtagEntity>> {
    return Observable.create<List<HashtagEntity>> { emitter ->
      if (hashtagsEntities.isNotEmpty()) {
        hashtagsEntities.forEach {
          val values = ContentValues()
          values.put(HashtagsTable.NAME_COLUMN, it.name)

          // With replace-on-conflict, a name that clashes with an existing row replaces that row
          // instead of failing.
          val rowId =
              db.insertWithOnConflict(
                  HashtagsTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)

          // Stops at the first failed insert. Names inserted before it stay in the table, and
          // nothing is emitted.
          if (rowId == -1L) {
            emitter.onError(DataStoreException("db.insert(...) returned -1"))
            return@create
          }
        }
      }
      // Emits the input list itself, including an empty list, once all inserts succeed.
      emitter.onNext(hashtagsEntities)
      emitter.onComplete()
    }
  }

  override fun put(hashtagEntity: HashtagEntity): Observable<HashtagEntity> {
    return Observable.create<HashtagEntity> { emitter ->
      val values = ContentValues()
      values.put(HashtagsTable.NAME_COLUMN, hashtagEntity.name)

      val rowId =
          db.insertWithOnConflict(
              HashtagsTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)

      if (rowId == -1L) {
        emitter.onError(DataStoreException("db.insert(...) returned -1"))
      } else {
        emitter.onNext(hashtagEntity)
      }
      emitter.onComplete()
    }
  }

  override fun removeByNames(hashtagNames: List<String>): Observable<Void> {
    return Observable.create<Void> { emitter ->
      if (hashtagNames.isEmpty()) {
        emitter.onComplete()
      } else {
        // Quotes inside names are doubled so each name stays a single SQL string literal
        val names = hashtagNames.map { "'${it.replace("'", "''")}'" }.joinToString(",")
        // For example, ["a", "O'Brien"] becomes 'a','O''Brien', which gives the filter NAME_COLUMN
        // in ('a','O''Brien').
        val code =
            db.delete(HashtagsTable.NAME, "${HashtagsTable.NAME_COLUMN} in ($names)", null)
        if (code == -1) {
          emitter.onError(DataStoreException("db.insert(...) returned -1"))
        }

        emitter.onComplete()
      }
    }
  }
}
