/*
 * Carries only the image id as it appears in the note content XML.
 */
package com.garrorel.Diary.model.entities

open class DiaryImageXmlEntity(
    var id: String
) {
    override fun toString(): String {
        return "DiaryImageXmlEntity(id='$id')"
    }
}
