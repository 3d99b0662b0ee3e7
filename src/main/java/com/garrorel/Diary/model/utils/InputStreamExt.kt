/*
 * Reads a whole stream as text, closing it afterwards even if reading fails.
 */
package com.garrorel.Diary.model.utils

import java.io.InputStream
import java.nio.charset.Charset

fun InputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String {
    return this.bufferedReader(charset).use { it.readText() }
}
