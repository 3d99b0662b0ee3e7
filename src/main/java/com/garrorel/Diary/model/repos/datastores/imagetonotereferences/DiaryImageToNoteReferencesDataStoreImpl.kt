/*
 * Keeps the links between images and notes in a SQLite table and serves them to callers as RxJava
 * Observables. Every method wraps its database work in Observable.create, so nothing runs until a
 * subscriber arrives, and it runs on that subscriber's thread. Lookups and the count emit a single
 * list and then complete. Writes and removals go to the same table through the one database
 * handle. The removal methods emit no items and end with either completion or an error.
 */
package com.garrorel.Diary.model.repos.datastores.imagetonotereferences

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.garrorel.Diary.model.db.DiaryDatabaseKeeper
import com.garrorel.Diary.model.db.DiaryImageToNoteReferenceTable
import com.garrorel.Diary.model.entities.DiaryImageToNoteReferenceEntity
import com.garrorel.Diary.model.repos.datastores.DataStoreException

import io.reactivex.Observable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiaryImageToNoteReferencesDataStoreImpl(dbKeeper: DiaryDatabaseKeeper) : DiaryImageToNoteReferencesDataStore {
    private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    /**
     * The database handle is read from the keeper once, at construction, and every method uses it.
     */
    private val db: SQLiteDatabase = dbKeeper.db

    /**
     * Runs one count query per id and keeps the counts in the order of the input list. For
     * example, ids [a, b] with two and zero matching rows give [2, 0]. A repeated id is counted
     * again, and an empty input emits an empty list.
     */
    override fun countReferencesForImagesIds(imagesIds: List<String>): Observable<List<Long>> =
        Observable.create { emitter ->
            val counters = mutableListOf<Long>()
            imagesIds.forEach { imageId ->
                counters.add(
                    DatabaseUtils.queryNumEntries(
                        db,
                        DiaryImageToNoteReferenceTable.NAME,
                        "${DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN} = ?",
                        arrayOf(imageId)
                    )
                )
            }
            emitter.onNext(counters)
            emitter.onComplete()
        }

    /**
     * Emits every row whose image id matches, as one list. If nothing matches, the list is empty.
     */
    override fun getByImageId(byImageId: String): Observable<List<DiaryImageToNoteReferenceEntity>> =
        Observable.create { emitter ->
            val cursor = db.query(
                DiaryImageToNoteReferenceTable.NAME,
                arrayOf(
                    DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN,
                    DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN
                ),
                "${DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN} = ?",
                arrayOf(byImageId),
                null,
                null,
                null
            )

            val references = mutableListOf<DiaryImageToNoteReferenceEntity>()
            // A new cursor sits before the first row, so moveToNext both advances and checks
            // whether a row exists.
            while (cursor.moveToNext()) {
                references.add(
                    DiaryImageToNoteReferenceEntity(
                        imageId = cursor.getString(cursor.getColumnIndex(DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN)),
                        noteId = cursor.getString(cursor.getColumnIndex(DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN))
                    )
                )
            }
            // The cursor is closed before the list is emitted, so it is not held open while
            // downstream code runs.
            cursor.close()
            emitter.onNext(references)
            emitter.onComplete()
        }

    /**
     * Does the same as getByImageId, but filters on the note id column.
     */
    override fun getByNoteId(byNoteId: String): Observable<List<DiaryImageToNoteReferenceEntity>> =
        Observable.create { emitter ->
            val cursor = db.query(
                DiaryImageToNoteReferenceTable.NAME,
                arrayOf(
                    DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN,
                    DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN
                ),
                "${DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN} = ?",
                arrayOf(byNoteId),
                null,
                null,
                null
            )

            val references = mutableListOf<DiaryImageToNoteReferenceEntity>()
            while (cursor.moveToNext()) {
                references.add(
                    DiaryImageToNoteReferenceEntity(
                        imageId = cursor.getString(cursor.getColumnIndex(DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN)),
                        noteId = cursor.getString(cursor.getColumnIndex(DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN))
                    )
                )
            }
            cursor.close()
            emitter.onNext(references)
            emitter.onComplete()
        }

    /**
     * Writes each entity as one row and then emits the input list unchanged. With
     * CONFLICT_REPLACE, a row that breaks a uniqueness or primary-key constraint of the table
     * replaces the existing row instead of failing.
     */
    override fun putAll(diaryImageToNoteReferencesEntities: List<DiaryImageToNoteReferenceEntity>): Observable<List<DiaryImageToNoteReferenceEntity>> =
        Observable.create { emitter ->
            diaryImageToNoteReferencesEntities.forEach {
                val values = ContentValues()
                values.put(DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN, it.imageId)
                values.put(DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN, it.noteId)

                // insertWithOnConflict returns the new row id, or -1 when the insert fails.
                val id = db.insertWithOnConflict(
                    DiaryImageToNoteReferenceTable.NAME,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
                if (id == -1L) {
                    emitter.onError(DataStoreException("db.insert(...) returned -1"))
                    // return@forEach ends only this entity's lambda, so the loop goes on to the
                    // next entity.
                    return@forEach
                }
            }
            emitter.onNext(diaryImageToNoteReferencesEntities)
            emitter.onComplete()
        }

    /**
     * Deletes every reference row for the given note. The Void type means the stream never emits
     * an item.
     */
    override fun removeByNoteId(byNoteId: String): Observable<Void> =
        Observable.create { emitter ->
            val cursor = db.query(
                DiaryImageToNoteReferenceTable.NAME,
                arrayOf(
                    DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN,
                    DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN
                ),
                "${DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN} = ?",
                arrayOf(byNoteId),
                null,
                null,
                null
            )

            val result = mutableListOf<DiaryImageToNoteReferenceEntity>()
            while (cursor.moveToNext()) {
                result.add(
                    DiaryImageToNoteReferenceEntity(
                        imageId = cursor.getString(cursor.getColumnIndex(DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN)),
                        noteId = cursor.getString(cursor.getColumnIndex(DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN))
                    )
                )
            }
            cursor.close()

            // delete returns the number of rows it removed. If no rows match, it returns zero and
            // the stream still completes.
            val resultCode = db.delete(
                DiaryImageToNoteReferenceTable.NAME,
                "${DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN} = ?",
                arrayOf(byNoteId)
            )
            if (resultCode == -1) {
                emitter.onError(DataStoreException("db.insert(...) returned -1"))
            }
            emitter.onComplete()
        }

    /**
     * Deletes only the links between the given note and the listed images. Links from other notes
     * to those images stay in place.
     */
    override fun removeByNoteIdAndImageIds(noteId: String, imagesIds: List<String>): Observable<Void> =
        Observable.create { emitter ->
            if (imagesIds.isEmpty()) {
                emitter.onComplete()
                return@create
            }
            // One bound placeholder per image id
            val imagesIdsPlaceholders = imagesIds.map { "?" }
            // The arguments must follow the order of the placeholders, so the note id comes first.
            // For example, ids [x, y] build "... = ? AND ... in (?,?)" with the arguments [noteId,
            // x, y].
            val resultCode = db.delete(
                DiaryImageToNoteReferenceTable.NAME,
                """
                    ${DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN} = ? AND
                    ${DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN} in (${imagesIdsPlaceholders.joinToString(",")})
                    """,
                arrayOf(noteId, *imagesIds.toTypedArray())
            )
            if (resultCode == -1) {
                emitter.onError(DataStoreException("db.insert(...) returned -1"))
            }
            emitter.onComplete()
        }

}
