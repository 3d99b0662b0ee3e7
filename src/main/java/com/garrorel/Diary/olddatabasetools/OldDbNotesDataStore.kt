/*
 * Reads the legacy notes table from the database that OldDbKeeper opened and turns its rows into
 * entities. The query runs once per subscription. Rows the SQL filter passes but that still have a
 * blank date or text are logged and dropped. The survivors are emitted as a single list, and then
 * the stream completes.
 */
package com.garrorel.Diary.olddatabasetools

import android.database.sqlite.SQLiteDatabase
import io.reactivex.Observable
import org.slf4j.LoggerFactory

class OldDbNotesDataStore(
    oldDbKeeper: OldDbKeeper
) {
    private val logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Taken once from the keeper at construction, so it is null whenever the legacy file was
     * missing then.
     */
    private var oldDb: SQLiteDatabase? = oldDbKeeper.db

    fun getValidNotes(): Observable<List<OldDbNoteEntity>> {
        // Nothing is queried until subscription. The !! below throws on a null database, and
        // Observable.create turns that exception into onError.
        return Observable.create { emitter ->
            logger.debug("getValidNotes")
            // The selection drops NULL and empty text in SQL. No sort order is given, so rows come
            // back in whatever order SQLite returns.
            val cursor = oldDb!!.query(
                OldDbNotesTable.NAME,
                arrayOf(
                    OldDbNotesTable.ID_COLUMN,
                    OldDbNotesTable.STATUS_COLUMN,
                    OldDbNotesTable.DATE_COLUMN,
                    OldDbNotesTable.TAG_COLUMN,
                    OldDbNotesTable.TEXT_COLUMN
                ),
                """
                    ${OldDbNotesTable.TEXT_COLUMN} IS NOT NULL AND ${OldDbNotesTable.TEXT_COLUMN} != ""
                    """,
                null,
                null,
                null,
                null
            )

            val entities = mutableListOf<OldDbNoteEntity>()

            while (cursor.moveToNext()) {
                val id = cursor.getInt(cursor.getColumnIndex(OldDbNotesTable.ID_COLUMN))
                val status = cursor.getInt(cursor.getColumnIndex(OldDbNotesTable.STATUS_COLUMN))
                val date = cursor.getString(cursor.getColumnIndex(OldDbNotesTable.DATE_COLUMN))
                val tag = cursor.getString(cursor.getColumnIndex(OldDbNotesTable.TAG_COLUMN))
                val text = cursor.getString(cursor.getColumnIndex(OldDbNotesTable.TEXT_COLUMN))

                // Whitespace-only text passes the SQL filter and a date can be NULL, so both are
                // checked again here.
                if (date.isNullOrBlank() || text.isNullOrBlank()) {
                    logger.debug("invalid entity: {id: $id / status: $status, date: $date, tag: $tag, text: $text}")
                } else {
                    val entity = OldDbNoteEntity(id, status, date, tag, text)
                    logger.debug("valid entity: $entity")
                    entities.add(entity)
                }
            }

            cursor.close()

            // Always exactly one emission, which is an empty list when no row qualifies.
            emitter.onNext(entities)
            emitter.onComplete()
        }
    }
}
