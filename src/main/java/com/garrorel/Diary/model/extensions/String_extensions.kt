/*
 * Strips CRLF, CR and LF breaks, and plain spaces only; tabs stay.
 */
package com.garrorel.Diary.model.extensions

fun String.removeNewLines(): String {
    return Regex("\\r\\n|\\r|\\n").replace(this, "")
}

fun String.removeWhitespaces(): String {
    return this.replace(" ", "")
}
