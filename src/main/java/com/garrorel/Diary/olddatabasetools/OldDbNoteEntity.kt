/*
 * Plain holder for one legacy note row; tag is the only nullable column.
 */
package com.garrorel.Diary.olddatabasetools

class OldDbNoteEntity(val id: Int, val status: Int, val date: String, val tag: String?, val text: String) {

    override fun toString(): String {
        return "OldDbNoteEntity(id=$id, status=$status, date='$date', tag='$tag', text='$text')"
    }
}
