/*
 * Links a hashtag name to a note id, with equality and hash built from both fields and an exact
 * class check. Both fields are var, so they must not change while the object is a key in a
 * hash-based collection.
 */
package com.garrorel.Diary.model.entities

open class HashtagToNoteReferenceEntity(
    var hashtagName: String,
    var noteId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HashtagToNoteReferenceEntity

        if (hashtagName != other.hashtagName) return false
        if (noteId != other.noteId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hashtagName.hashCode()
        result = 31 * result + noteId.hashCode()
        return result
    }

    override fun toString(): String {
        return "HashtagToNoteReferenceEntity(hashtagName='$hashtagName', noteId='$noteId')"
    }
}
