package com.garrorel.Diary.presentation.utils

import android.widget.MultiAutoCompleteTextView

object TokenizerHelper {

    /**
     * A token is the word typed right after [token], e.g. "wor" in "at #wor"; the completion
     * replaces that word and a space follows it.
     */
    fun newTokenizer(token: Char) = object : MultiAutoCompleteTextView.Tokenizer {

        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i > 0 && text[i - 1] != token && !text[i - 1].isWhitespace()) i--
            return if (i > 0 && text[i - 1] == token) i else cursor
        }

        override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i < text.length && !text[i].isWhitespace()) i++
            return i
        }

        override fun terminateToken(text: CharSequence): CharSequence = "$text "
    }
}
