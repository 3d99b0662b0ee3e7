/*
 * A hashtag identified only by its name. Equality and hash compare just the name, and the class
 * check means an instance of a subclass never equals one of this class.
 */
package com.garrorel.Diary.model.entities

open class HashtagEntity(var name: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HashtagEntity

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "HashtagEntity(name='$name')"
    }
}
