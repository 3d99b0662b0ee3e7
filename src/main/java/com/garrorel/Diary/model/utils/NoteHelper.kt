/*
 * Stateless helpers for notes: one reformats a date string, and the other two walk every part of
 * every block in order, collecting either the image parts or the text parts.
 */
package com.garrorel.Diary.model.utils

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import java.text.SimpleDateFormat

object NoteHelper {
    fun getFormattedDate(_date: String): String {
        // Both formats use the default locale, so "2019-03-05T14:30" becomes "05 March 2019" with
        // a localised month name; input in another shape makes parse throw ParseException.
        val simpleDateFormatOld = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val simpleDateFormatNew = SimpleDateFormat("dd MMMM yyyy")
        return simpleDateFormatNew.format(simpleDateFormatOld.parse(_date))
    }

    fun getImages(note: Note): List<DiaryImage> {
        val images = mutableListOf<DiaryImage>()
        note.blocks.forEach { block ->
            block.parts.forEach { part ->
                if (part is ImageBlockPart) images.add(part.image)
            }
        }
        return images
    }

    fun getPlainText(note: Note): String {
        val plainText = StringBuilder()
        note.blocks.forEach { block ->
            block.parts.forEach { part ->
                if (part is TextBlockPart) plainText.append(part.text)
            }
        }
        return plainText.toString()
    }
}
