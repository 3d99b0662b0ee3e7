package com.garrorel.Diary.presentation.ui.fragments.edituser

import android.app.DatePickerDialog
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Field of the edit-user screen that is not typed into: a tap opens a date picker, the picked date
 * is shown in the field and kept in pickedDate, and the listener hears of each pick.
 */
class DatePickerEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
    private var onDatePicked: () -> Unit = {}

    var pickedDate: LocalDate? = null
        set(value) {
            field = value
            setText(value?.format(formatter) ?: "")
        }

    init {
        isFocusable = false
        isLongClickable = false
        setOnClickListener {
            val date = pickedDate ?: LocalDate.now()
            // DatePickerDialog counts months from 0, LocalDate from 1.
            DatePickerDialog(context, { _, year, month, dayOfMonth ->
                pickedDate = LocalDate.of(year, month + 1, dayOfMonth)
                onDatePicked()
            }, date.year, date.monthValue - 1, date.dayOfMonth).show()
        }
    }

    fun setOnDatePicked(listener: () -> Unit) {
        onDatePicked = listener
    }
}
