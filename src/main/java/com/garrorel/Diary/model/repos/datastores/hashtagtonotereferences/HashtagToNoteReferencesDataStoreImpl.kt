/*
 * Keeps hashtag-to-note links in a SQLite table and exposes each operation as an RxJava
 * Observable. Every method wraps its SQL work in Observable.create, so nothing touches the
 * database until a subscriber arrives, and the work runs on the subscribing thread. Reads turn
 * cursor rows into HashtagToNoteReferenceEntity pairs of hashtag name and note id. Writes insert
 * row by row with replace on conflict. Removals delete by note id, optionally narrowed to a set of
 * hashtag names. All methods share the one database handle taken from the keeper when the object
 * is built.
 */
package com.garrorel.Diary.model.repos.datastores.hashtagtonotereferences

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.db.HashtagToNoteReferencesTable
import com.garrorel.Diary.model.entities.HashtagToNoteReferenceEntity
import com.garrorel.Diary.model.repos.datastores.DataStoreException

import io.reactivex.Observable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class HashtagToNoteReferencesDataStoreImpl(dbKeeper: DiaryDatabaseKeeper) : HashtagToNoteReferencesDataStore {

    private val logger: Logger = LoggerFactory.getLogger(javaClass)
    /**
     * Fetched once at construction, so every method below works on this same handle.
     */
    private val db: SQLiteDatabase = dbKeeper.db

    override fun countReferencesForHashtagsName(hashtagNames: List<String>): Observable<List<Long>> =
            Observable.create<List<Long>> { emitter ->
                val counts = arrayListOf<Long>()

                // Runs one count query per name, so the result keeps the input's size and order,
                // duplicates included. For ["a","b"] with three rows for a and none for b, it
                // emits [3, 0]; an empty input emits an empty list.
                hashtagNames.indices.forEach { i ->
                    val count = DatabaseUtils.queryNumEntries(db, HashtagToNoteReferencesTable.NAME,
                            "${HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN} = ?",
                            arrayOf(hashtagNames[i]))
                    counts.add(count)
                }

                // The whole list goes out as a single item, then the stream completes.
                emitter.onNext(counts)
                emitter.onComplete()

            }

    override fun getByHashtagName(byHashtagName: String): Observable<List<HashtagToNoteReferenceEntity>> =
            Observable.create<List<HashtagToNoteReferenceEntity>> { emitter ->
                val cursor = db.query(HashtagToNoteReferencesTable.NAME,
                        arrayOf(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN, HashtagToNoteReferencesTable.NOTE_ID_COLUMN),
                        "${HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN} = ?",
                        arrayOf(byHashtagName), null, null, null)

                val data = arrayListOf<HashtagToNoteReferenceEntity>()
                // Each matching row becomes one entity; no match yields an empty list, not an
                // error.
                while (cursor.moveToNext()) {
                    val hashtagName = cursor.getString(cursor.getColumnIndex(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN))
                    val noteId = cursor.getString(cursor.getColumnIndex(HashtagToNoteReferencesTable.NOTE_ID_COLUMN))
                    val item = HashtagToNoteReferenceEntity(hashtagName, noteId)
                    data.add(item)
                }
                cursor.close()

                emitter.onNext(data)
                emitter.onComplete()

            }


    override fun getByNoteId(byNoteId: String): Observable<List<HashtagToNoteReferenceEntity>> =
            Observable.create<List<HashtagToNoteReferenceEntity>> { emitter ->
                val cursor = db.query(HashtagToNoteReferencesTable.NAME,
                        arrayOf(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN, HashtagToNoteReferencesTable.NOTE_ID_COLUMN),
                        "${HashtagToNoteReferencesTable.NOTE_ID_COLUMN} = ?",
                        arrayOf(byNoteId), null, null, null)

                val data = arrayListOf<HashtagToNoteReferenceEntity>()
                // Same row mapping as getByHashtagName, but filtered on the note id column.
                while (cursor.moveToNext()) {
                    val hashtagName = cursor.getString(cursor.getColumnIndex(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN))
                    val noteId = cursor.getString(cursor.getColumnIndex(HashtagToNoteReferencesTable.NOTE_ID_COLUMN))
                    val item = HashtagToNoteReferenceEntity(hashtagName, noteId)
                    data.add(item)
                }
                cursor.close()

                emitter.onNext(data)
                emitter.onComplete()

            }

    override fun putAll(hashtagToNoteReferencesEntities: List<HashtagToNoteReferenceEntity>): Observable<List<HashtagToNoteReferenceEntity>> =
            Observable.create<List<HashtagToNoteReferenceEntity>> { emitter ->
                hashtagToNoteReferencesEntities.forEach { item ->
                    val cval = ContentValues()
                    cval.put(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN, item.hashtagName)
                    cval.put(HashtagToNoteReferencesTable.NOTE_ID_COLUMN, item.noteId)


                    // With CONFLICT_REPLACE, a row that clashes with an existing one under a table
                    // constraint replaces it instead of failing, so -1 marks some other failure.
                    val res = db.insertWithOnConflict(HashtagToNoteReferencesTable.NAME, null, cval, SQLiteDatabase.CONFLICT_REPLACE)

                    // Stops at the first failed row without emitting any item; rows inserted
                    // before it stay in the table, since no transaction wraps the loop.
                    if (res == -1L) {
                        emitter.onError(DataStoreException("db.insert(...) returned -1"))
                        return@create
                    }
                }

                // Emits the caller's own list back, not rows read again from the table.
                emitter.onNext(hashtagToNoteReferencesEntities)
                emitter.onComplete()
            }


    /**
     * Removes every link of the given note; an unknown id deletes nothing and still completes.
     */
    override fun removeByNoteId(byNoteId: String) = Observable.create<Void?> { emitter ->
        val entities = arrayListOf<HashtagToNoteReferenceEntity>()

        val cursor = db.query(HashtagToNoteReferencesTable.NAME,
                arrayOf(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN, HashtagToNoteReferencesTable.NOTE_ID_COLUMN),
                "${HashtagToNoteReferencesTable.NOTE_ID_COLUMN} = ?",
                arrayOf(byNoteId), null, null, null)
        while (cursor.moveToNext()) {
            val hashtagName = cursor.getString(cursor.getColumnIndex(HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN))
            val noteId = cursor.getString(cursor.getColumnIndex(HashtagToNoteReferencesTable.NOTE_ID_COLUMN))
            entities.add(HashtagToNoteReferenceEntity(hashtagName, noteId))
        }
        cursor.close()

        val res = db.delete(HashtagToNoteReferencesTable.NAME,
                "${HashtagToNoteReferencesTable.NOTE_ID_COLUMN} = ?",
                arrayOf(byNoteId))

        if (res == -1) {
            emitter.onError(DataStoreException("db.insert(...) returned -1"))
        }

        emitter.onComplete()
    }

    override fun removeNoteIdAndByHashtagNames(noteId: String, hashtagNames: List<String>): Observable<Void?> =
            Observable.create<Void?> { emitter ->
                if (hashtagNames.isEmpty()) {
                    emitter.onComplete()

                } else {
                    // one placeholder per hashtag name for the IN clause
                    val names = hashtagNames.map { "?" }

                    // Placeholders and arguments line up by position: noteId fills the first ?,
                    // then the names fill the IN list. For ["a","b"] the clause reads
                    // NOTE_ID_COLUMN = ? AND HASHTAG_NAME_COLUMN in (?,?) with arguments [noteId,
                    // "a", "b"].
                    val res = db.delete(HashtagToNoteReferencesTable.NAME, """
                    ${HashtagToNoteReferencesTable.NOTE_ID_COLUMN} = ? AND
                    ${HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN} in (${names.joinToString(",")})
                    """, (listOf(noteId) + hashtagNames).toTypedArray())
                    if (res == -1) {
                        emitter.onError(DataStoreException("db.insert(...) returned -1"))

                    }
                    emitter.onComplete()
                }


            }


}
