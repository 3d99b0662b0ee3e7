/*
 * Opens the legacy SQLite file read-only once, at construction, and only if it exists. Otherwise
 * db stays null, so any reader of db must handle null.
 */
package com.garrorel.Diary.olddatabasetools

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.slf4j.LoggerFactory

private const val OLD_DB_NAME = "myDB"

class OldDbKeeper(
    private val context: Context
) {
    private val logger = LoggerFactory.getLogger(this::class.java)

    private val oldDbFile = context.getDatabasePath(OLD_DB_NAME)
    /**
     * Stays null when the file was absent at construction; creating the file later does not open
     * it.
     */
    var db: SQLiteDatabase? = null

    init {
        if (isDbExists()) {
            db = SQLiteDatabase.openDatabase(oldDbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        }
    }

    fun isDbExists() = oldDbFile.exists()
}
