/*
 * Represents a stored image identified by a UUID and a mutable file path. Equality and hashCode
 * both combine id and path, so reassigning path on an instance inside a hash-based collection
 * changes its hash.
 */
package com.garrorel.Diary.model.data

import java.util.UUID

class DiaryImage(val id: UUID, var path: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so a subclass instance never equals a DiaryImage.
        if (other?.javaClass != javaClass) return false

        other as DiaryImage

        if (id != other.id) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiaryImage(id=$id, path='$path')"
    }
}
