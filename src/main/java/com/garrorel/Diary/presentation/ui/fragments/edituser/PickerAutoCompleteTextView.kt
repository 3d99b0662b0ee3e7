package com.garrorel.Diary.presentation.ui.fragments.edituser

import android.content.Context
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.util.AttributeSet
import android.widget.ArrayAdapter

/**
 * Drop-down field of the edit-user screen that is not typed into: a tap lists the items, position
 * is the index of the shown item (-1 while none is), and the listener hears of each pick.
 */
class PickerAutoCompleteTextView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {

    private var items: List<String> = emptyList()
    private var onItemPicked: () -> Unit = {}

    var position: Int = -1
        set(value) {
            field = value
            setText(items.getOrNull(value) ?: "", false)
        }

    init {
        keyListener = null
        setOnClickListener { showDropDown() }
        setOnItemClickListener { _, _, index, _ ->
            position = index
            onItemPicked()
        }
    }

    fun setupWithSimpleData(items: List<String>) {
        this.items = items
        setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, items))
    }

    fun setOnItemPicked(listener: () -> Unit) {
        onItemPicked = listener
    }

    /**
     * Every item is offered whatever the field shows.
     */
    override fun enoughToFilter() = true

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        super.performFiltering(null, keyCode)
    }
}
