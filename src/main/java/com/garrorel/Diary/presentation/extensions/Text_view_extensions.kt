package com.garrorel.Diary.presentation.extensions

import android.view.View
import android.widget.TextView

fun TextView.clean() = setText("")

fun TextView.setRemoteText(_text: String) {
    // The match on "hide" ignores case, and the text is still set when hidden.
    visibility = if (_text.toLowerCase() == KEY_HIDE) View.GONE else View.VISIBLE
    text = _text
}

const val KEY_HIDE = "hide"
