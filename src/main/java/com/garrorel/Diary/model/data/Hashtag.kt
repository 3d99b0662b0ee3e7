/*
 * Hashtag name with a mutable usage count that starts at zero unless the secondary constructor
 * supplies one; equality is by reference.
 */
package com.garrorel.Diary.model.data

class Hashtag(val name: String) {

    var usagesCount: Int = 0

    constructor(name: String, usagesCount: Int) : this(name) {
        this.usagesCount = usagesCount
    }

    override fun toString(): String {
        return "Hashtag(name='$name', usagesCount=$usagesCount)"
    }
}
