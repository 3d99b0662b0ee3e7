/*
 * TextView helpers that clear the text, or set it and hide the view when it reads "hide" in any
 * letter case; the text is set even when hidden.
 */
package com.garrorel.Diary.presentation.extensions

import android.view.View
import android.widget.TextView

fun TextView.clean() = setText("")

fun TextView.setRemoteText(remoteText: String) {
    visibility = if (remoteText.toLowerCase() == KEY_HIDE) View.GONE else View.VISIBLE
    text = remoteText
}

const val KEY_HIDE = "hide"
