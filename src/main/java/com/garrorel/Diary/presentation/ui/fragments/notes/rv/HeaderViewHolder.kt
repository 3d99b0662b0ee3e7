/*
 * Shows a month-and-year header for a date. The month's ordinal indexes the month_names string
 * array, so that array must hold twelve names in calendar order; for example, month 3 reads index
 * 2, followed by a space and the year.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes.rv

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.garrorel.Diary.R
import org.threeten.bp.LocalDate
import org.threeten.bp.Month

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val context = itemView.context
    private val resources = context.resources

    fun getMonthName(month: Month): String {
        return resources.getStringArray(R.array.month_names)[month.ordinal]
    }

    fun setDate(date: LocalDate) {
        val month = date.month
        val monthName = getMonthName(month)
        val year = date.year
        val dateAsString = "$monthName $year"
        itemView.findViewById<TextView>(R.id.title_text_view).text = dateAsString
    }
}
