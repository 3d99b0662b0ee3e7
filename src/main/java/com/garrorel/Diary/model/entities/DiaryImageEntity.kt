/*
 * Plain holder for a stored image's id and file path.
 */
package com.garrorel.Diary.model.entities

open class DiaryImageEntity(
    var id: String,

    var path: String
) {
    override fun toString(): String {
        return "DiaryImageEntity(id='$id', path='$path')"
    }
}
