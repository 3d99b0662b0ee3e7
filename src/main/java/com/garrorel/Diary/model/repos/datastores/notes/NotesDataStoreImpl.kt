/*
 * Reads and writes diary notes in one SQLite table and turns each row's id, content format
 * version, content and epoch-second timestamp into a NoteEntity. Every operation is wrapped in
 * Observable.create, Single.create or Single.fromCallable. No query runs until something
 * subscribes, and it then runs on the subscriber's thread. Dates become UTC-midnight epoch seconds
 * before they are compared with the stored timestamp. A lookup that finds nothing completes empty,
 * except getNoteAt, which fails with NoSuchElementException.
 */
package com.garrorel.Diary.model.repos.datastores.notes

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.db.NotesTable
import com.garrorel.Diary.model.db.NotesTable.CONTENT_COLUMN
import com.garrorel.Diary.model.db.NotesTable.CONTENT_FORMAT_VERSION_COLUMN
import com.garrorel.Diary.model.db.NotesTable.ID_COLUMN
import com.garrorel.Diary.model.db.NotesTable.NOTE_DATE_TIME_COLUMN
import com.garrorel.Diary.model.entities.NoteEntity
import io.reactivex.Observable
import io.reactivex.Single
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import java.util.NoSuchElementException

class NotesDataStoreImpl(dbKeeper: DiaryDatabaseKeeper) : NotesDataStore {

  /**
   * The database handle is read once at construction and shared by every method.
   */
  private val db = dbKeeper.db
  private val logger: Logger = LoggerFactory.getLogger(javaClass)

  override fun getInPeriod(from: LocalDate, to: LocalDate): Observable<List<NoteEntity>> =
      Observable.create<List<NoteEntity>> { emitter ->
        val fromEpochSecond = from.atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        val toEpochSecond = to.atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        // The bounds are Long values written straight into the WHERE text. There is no ORDER BY,
        // so rows come back in whatever order SQLite yields.
        val cursor = db.query(NotesTable.NAME, arrayOf(ID_COLUMN,
            CONTENT_FORMAT_VERSION_COLUMN, CONTENT_COLUMN,
            NOTE_DATE_TIME_COLUMN),
            """
                $NOTE_DATE_TIME_COLUMN > $fromEpochSecond
                 AND $NOTE_DATE_TIME_COLUMN < $toEpochSecond
                """, null, null, null, null)
        val notes = mutableListOf<NoteEntity>()
        while (cursor.moveToNext()) {
          // Columns are looked up by name on each row, so the projection order can change without
          // breaking these reads.
          val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
          val contentFormatVersion = cursor.getInt(
              cursor.getColumnIndex(CONTENT_FORMAT_VERSION_COLUMN))
          val content = cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN))
          val noteDateTime = cursor.getLong(cursor.getColumnIndex(NOTE_DATE_TIME_COLUMN))
          notes.add(NoteEntity(id, contentFormatVersion, content, noteDateTime))
        }
        cursor.close()
        emitter.onNext(notes)
        emitter.onComplete()
      }

  override fun getNoteAt(date: LocalDate): Single<NoteEntity> = Single.create<NoteEntity> { emitter ->
    val epochSecond = date.atStartOfDay().toEpochSecond(ZoneOffset.UTC)
    val cursor = db.query(NotesTable.NAME, arrayOf(ID_COLUMN,
        CONTENT_FORMAT_VERSION_COLUMN, CONTENT_COLUMN,
        NOTE_DATE_TIME_COLUMN),
        """
                $NOTE_DATE_TIME_COLUMN = $epochSecond
                """, null, null, null, null)
    // If several rows share the timestamp, only the first is returned. If there are none, the
    // cursor is closed first and then the Single fails.
    if (cursor.moveToFirst()) {
      val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
      val contentFormatVersion = cursor.getInt(
          cursor.getColumnIndex(CONTENT_FORMAT_VERSION_COLUMN))
      val content = cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN))
      val noteDateTime = cursor.getLong(cursor.getColumnIndex(NOTE_DATE_TIME_COLUMN))
      val entity = NoteEntity(id, contentFormatVersion, content, noteDateTime)
      cursor.close()
      emitter.onSuccess(entity)
    } else {
      cursor.close()
      emitter.onError(NoSuchElementException("there is no note at $date"))
    }
  }

  /**
   * The id is passed as a bound argument. The Observable emits at most one note and completes with
   * no item when the id is absent.
   */
  override fun getNoteById(noteId: String) = Observable.create<NoteEntity> { emitter ->
    val cursor = db.query(NotesTable.NAME, arrayOf(ID_COLUMN,
        CONTENT_FORMAT_VERSION_COLUMN, CONTENT_COLUMN,
        NOTE_DATE_TIME_COLUMN),
        "$ID_COLUMN = ?", arrayOf(noteId), null, null, null)
    if (cursor.moveToFirst()) {
      val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
      val contentFormatVersion = cursor.getInt(
          cursor.getColumnIndex(CONTENT_FORMAT_VERSION_COLUMN))
      val content = cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN))
      val noteDateTime = cursor.getLong(cursor.getColumnIndex(NOTE_DATE_TIME_COLUMN))
      emitter.onNext(NoteEntity(id, contentFormatVersion, content, noteDateTime))
    }
    cursor.close()
    emitter.onComplete()
  }

  override fun getNotes(from: Int, count: Int) = Observable.create<List<NoteEntity>> { emitter ->
    val orderBy = "$NOTE_DATE_TIME_COLUMN DESC"
    // SQLite reads this limit text as offset, count. With from = 20 and count = 10, it skips the
    // 20 newest notes and returns the next 10, newest first.
    val limit = "$from, $count"
    val cursor = db.query(NotesTable.NAME, arrayOf(ID_COLUMN,
        CONTENT_FORMAT_VERSION_COLUMN, CONTENT_COLUMN,
        NOTE_DATE_TIME_COLUMN), null, null, null, null, orderBy, limit)
    val notes = mutableListOf<NoteEntity>()
    while (cursor.moveToNext()) {
      val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
      val contentFormatVersion = cursor.getInt(
          cursor.getColumnIndex(CONTENT_FORMAT_VERSION_COLUMN))
      val content = cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN))
      val noteDateTime = cursor.getLong(cursor.getColumnIndex(NOTE_DATE_TIME_COLUMN))
      notes.add(NoteEntity(id, contentFormatVersion, content, noteDateTime))
    }
    cursor.close()
    emitter.onNext(notes)
    emitter.onComplete()
  }

  override fun getNotesByIds(notesIds: List<String>) = Observable.create<List<NoteEntity>> { emitter ->
    val quoted = notesIds.map { DatabaseUtils.sqlEscapeString(it) }
    val selection = "${NotesTable.ID_COLUMN} in (${quoted.joinToString(",")})"
    val cursor = db.query(NotesTable.NAME, arrayOf(ID_COLUMN,
        CONTENT_FORMAT_VERSION_COLUMN, CONTENT_COLUMN,
        NOTE_DATE_TIME_COLUMN), selection, null, null, null, null)
    // Ids with no matching row are simply absent from the result. Without ORDER BY, the list order
    // need not follow notesIds.
    val notes = mutableListOf<NoteEntity>()
    while (cursor.moveToNext()) {
      val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
      val contentFormatVersion = cursor.getInt(
          cursor.getColumnIndex(CONTENT_FORMAT_VERSION_COLUMN))
      val content = cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN))
      val noteDateTime = cursor.getLong(cursor.getColumnIndex(NOTE_DATE_TIME_COLUMN))
      notes.add(NoteEntity(id, contentFormatVersion, content, noteDateTime))
    }
    cursor.close()
    emitter.onNext(notes)
    emitter.onComplete()
  }

  /**
   * queryNumEntries returns the row count as a Long, which is narrowed to Int here.
   */
  override fun getNotesCount() = Single.fromCallable { DatabaseUtils.queryNumEntries(db, NotesTable.NAME)
        .toInt() }

  override fun getOldest() = Observable.create<NoteEntity> { emitter ->
    val cursor = db.rawQuery("""
                    select *from ${NotesTable.NAME}
                    where ${NotesTable.NOTE_DATE_TIME_COLUMN} =
                    (select min(${NotesTable.NOTE_DATE_TIME_COLUMN}) from ${NotesTable.NAME})
                    """, null)
    if (cursor.moveToFirst()) {
      val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
      val contentFormatVersion = cursor.getInt(
          cursor.getColumnIndex(CONTENT_FORMAT_VERSION_COLUMN))
      val content = cursor.getString(cursor.getColumnIndex(CONTENT_COLUMN))
      val noteDateTime = cursor.getLong(cursor.getColumnIndex(NOTE_DATE_TIME_COLUMN))
      emitter.onNext(NoteEntity(id, contentFormatVersion, content, noteDateTime))
    }
    cursor.close()
    emitter.onComplete()
  }

  override fun isEmpty() = Single.create<Boolean> { emitter ->
    val cursor = db.rawQuery("SELECT count(*) FROM ${NotesTable.NAME}", null)
    // count(*) yields exactly one row even on an empty table, so column 0 is read without checking
    // moveToFirst.
    cursor.moveToFirst()
    val count = cursor.getInt(0)
    cursor.close()
    emitter.onSuccess(count == 0)
  }

  override fun put(noteEntity: NoteEntity) = Observable.create<NoteEntity> { emitter ->
    val values = ContentValues()
    values.put(NotesTable.ID_COLUMN, noteEntity.id)
    values.put(NotesTable.CONTENT_FORMAT_VERSION_COLUMN, noteEntity.contentFormatVersion)
    values.put(NotesTable.CONTENT_COLUMN, noteEntity.content)
    values.put(NotesTable.NOTE_DATE_TIME_COLUMN, noteEntity.noteDateTime)
    // With CONFLICT_REPLACE, a row that clashes on a unique constraint is deleted and replaced by
    // this one. The value emitted afterwards is the passed-in entity, not a row read back from the
    // table.
    db.insertWithOnConflict(NotesTable.NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    emitter.onNext(noteEntity)
    emitter.onComplete()
  }

  override fun removeIfExists(noteEntity: NoteEntity) = Single.create<Boolean> { emitter ->
    val id = noteEntity.id
    // delete returns the number of rows it removed. The result is true only when exactly one row
    // matched the id, and false when none did.
    emitter.onSuccess(db.delete(NotesTable.NAME, "${NotesTable.ID_COLUMN} = ?", arrayOf(id)) == 1)
  }
}
