/*
 * Links one image id to one note id. Equality and hash use both ids and require the exact same
 * class. Two links with the same pair therefore count as one entry in sets and maps.
 */
package com.garrorel.Diary.model.entities

class DiaryImageToNoteReferenceEntity(
    val imageId: String,
    val noteId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiaryImageToNoteReferenceEntity

        if (imageId != other.imageId) return false
        if (noteId != other.noteId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + noteId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiaryImageToNoteReferenceEntity(imageId='$imageId', noteId='$noteId')"
    }
}
