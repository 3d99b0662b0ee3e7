/*
 * Binds one diary row: a day-of-month number, a weekday abbreviation and a preview line. The
 * adapter calls setDate for a day with no note, which shows a placeholder in the hint color, or
 * setNote for a saved note, which shows the note's first text in the normal text color. Each call
 * sets the color again because one recycled row can serve either case.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes.rv

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.BlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.extensions.getColor
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class NoteViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    private val context: Context = itemView!!.context
    private val resources: Resources = context.resources

    private fun getDayOfWeekAbbreviation(dayOfWeek: DayOfWeek): String {
        // DayOfWeek ordinals run from Monday at 0 to Sunday at 6, so the resource array is read in
        // that order and needs seven entries.
        return resources.getStringArray(R.array.weekdays_abbreviations)[dayOfWeek.ordinal]
    }

    private fun getNotePlaceholder(): String {
        return context.getString(R.string.fragment_notes_empty_note_placeholder)
    }

    private fun getNotePreviewText(note: Note): String {
        // Only the first part of each block is checked, in block order, and the first
        // TextBlockPart found is returned. A block with no parts throws at the index, and a note
        // where no block starts with text ends in the RuntimeException below.
        note.blocks.forEach { block: NoteBlock ->
            val part: BlockPart = block.parts[0]
            when (part) {
                is TextBlockPart -> return part.text
            }
        }

        throw RuntimeException("Trying to get preview text for empty imagePart: $note")
    }

    fun setDate(date: LocalDate) {
        val color = context.theme.getColor(R.attr.note_hint)
        itemView.findViewById<TextView>(R.id.note_preview_text_view).setTextColor(color)
        itemView.findViewById<TextView>(R.id.day_of_month_text_view).text = date.dayOfMonth.toString()
        itemView.findViewById<TextView>(R.id.day_of_week_abbreviation_text_view).text = getDayOfWeekAbbreviation(date.dayOfWeek)
        itemView.findViewById<TextView>(R.id.note_preview_text_view).text = getNotePlaceholder()
    }

    fun setNote(note: Note) {
        val color = context.theme.getColor(R.attr.note_text)
        itemView.findViewById<TextView>(R.id.note_preview_text_view).setTextColor(color)
        itemView.findViewById<TextView>(R.id.day_of_month_text_view).text = note.dateTime.dayOfMonth.toString()
        itemView.findViewById<TextView>(R.id.day_of_week_abbreviation_text_view).text = getDayOfWeekAbbreviation(note.dateTime.dayOfWeek)
        itemView.findViewById<TextView>(R.id.note_preview_text_view).text = getNotePreviewText(note)
    }
}
