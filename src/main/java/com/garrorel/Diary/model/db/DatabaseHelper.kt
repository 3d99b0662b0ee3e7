/*
 * Builds the diary's SQLite schema through SQLiteOpenHelper, which opens the file and calls
 * onCreate only when the database does not exist yet. Notes, hashtags and images each get their
 * own table. Two reference tables link them to notes by id, and their column names come from the
 * table name objects.
 */
package com.garrorel.Diary.model.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    companion object {
        /**
         * SQLiteOpenHelper compares this number with the one stored in the database file and calls
         * onUpgrade when the stored number is lower.
         */
        const val DB_VERSION = 2 // change db version here
        const val DB_NAME = "myDiary.db"
    }

    /**
     * The tables are created in this order, but they declare no foreign keys, so the order does
     * not affect the result.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // The note id is the primary key, so inserting a note with an id that already exists
        // fails. Content cannot be null, while the format version and date-time may be null.
        db.execSQL("""
                create table ${NotesTable.NAME} (
                    ${NotesTable.ID_COLUMN} string primary key,
                    ${NotesTable.CONTENT_FORMAT_VERSION_COLUMN} integer,
                    ${NotesTable.CONTENT_COLUMN} string not null,
                    ${NotesTable.NOTE_DATE_TIME_COLUMN} integer
                )
                """)
        db.execSQL("""
                create table ${HashtagsTable.NAME} (
                    ${HashtagsTable.NAME_COLUMN} string primary key
                )
                """)
        // The key covers both columns, so one hashtag can link to many notes, but a given
        // hashtag-note pair can be stored only once.
        db.execSQL("""
                create table ${HashtagToNoteReferencesTable.NAME} (
                    ${HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN} string,
                    ${HashtagToNoteReferencesTable.NOTE_ID_COLUMN} string,
                    PRIMARY KEY (${HashtagToNoteReferencesTable.HASHTAG_NAME_COLUMN}, ${HashtagToNoteReferencesTable.NOTE_ID_COLUMN})
                )
                """)
        // Each image row maps an id to a file path, and the path is required.
        db.execSQL("""
                create table ${DiaryImagesTable.NAME} (
                    ${DiaryImagesTable.ID_COLUMN} string primary key,
                    ${DiaryImagesTable.PATH_COLUMN} string not null
                )
                """)
        // Same composite-key pattern as the hashtag links: each image-note pair can appear at most
        // once.
        db.execSQL("""
                create table ${DiaryImageToNoteReferenceTable.NAME} (
                    ${DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN} string,
                    ${DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN} string,
                    PRIMARY KEY (${DiaryImageToNoteReferenceTable.IMAGE_ID_COLUMN}, ${DiaryImageToNoteReferenceTable.NOTE_ID_COLUMN})
                )
                """)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
