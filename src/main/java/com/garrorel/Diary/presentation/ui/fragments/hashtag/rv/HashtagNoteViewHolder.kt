/*
 * Fills one list row from a note: day of month, a weekday abbreviation from a string array, and a
 * preview from the note's first text part, tinted with a theme colour. setNote sets every field on
 * each call, so a reused holder shows nothing of its previous note.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag.rv

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.extensions.getColor
import org.threeten.bp.DayOfWeek

class HashtagNoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val context = itemView.context
    private val resources = context.resources

    /**
     * DayOfWeek ordinals run from MONDAY = 0 to SUNDAY = 6, so the array must start with Monday;
     * WEDNESDAY reads index 2.
     */
    private fun getDayOfWeekAbbreviation(dayOfWeek: DayOfWeek): String = resources
        .getStringArray(R.array.weekdays_abbreviations)[dayOfWeek.ordinal]

    private fun getNotePlaceholder(): String = context.getString(R.string.fragment_notes_empty_note_placeholder)

    private fun getNotePreviewText(note: Note): String {
        // Only the first part of each block is checked, in block order, and the first text found
        // is returned; a note with none throws.
        note.blocks.forEach { block ->
            block.parts[0].let { part ->
                if (part is TextBlockPart) {
                    return part.text
                }
            }
        }
        throw RuntimeException("Trying to get preview text for empty imagePart: $note")
    }

    fun setNote(note: Note) {
        val textColor = context.theme.getColor(R.attr.dark_gray)
        itemView.findViewById<TextView>(R.id.note_preview_text_view).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.day_of_month_text_view)
            .text = note.dateTime.dayOfMonth.toString()
        itemView.findViewById<TextView>(R.id.day_of_week_abbreviation_text_view).text = note.dateTime
            .dayOfWeek
            .let { getDayOfWeekAbbreviation(it) }
        itemView.findViewById<TextView>(R.id.note_preview_text_view)
            .text = getNotePreviewText(note)
    }
}
