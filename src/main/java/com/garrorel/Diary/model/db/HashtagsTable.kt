/*
 * Table name and single key column for the hashtag table.
 */
package com.garrorel.Diary.model.db

object HashtagsTable {
    val NAME = "hashtags"
    val NAME_COLUMN = "name"
}
