package com.garrorel.Diary.presentation.extensions

import android.view.View
import android.widget.TextView

fun TextView.clean() = setText("")

fun TextView.setRemoteText(_text: String) {
    // The match on "hide" ignores case, and the text is still set when hidden.
    val finalText = if (_text.toLowerCase() == KEY_HIDE) {
        visibility = View.GONE
        _text
    } else {
        visibility = View.VISIBLE
        _text
    }

    text = finalText
}

const val KEY_HIDE = "hide"
