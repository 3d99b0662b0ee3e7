/*
 * Adds a Uri extension whose body is empty and returns Unit.
 */
package com.garrorel.Diary.model.extensions

import android.net.Uri

fun Uri.fullPath() {
}
