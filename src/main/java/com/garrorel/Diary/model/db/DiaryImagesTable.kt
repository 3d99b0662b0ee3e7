/*
 * Table and column names for stored image ids and paths.
 */
package com.garrorel.Diary.model.db

object DiaryImagesTable {
    val NAME = "images"
    val ID_COLUMN = "id"
    val PATH_COLUMN = "path"
}
