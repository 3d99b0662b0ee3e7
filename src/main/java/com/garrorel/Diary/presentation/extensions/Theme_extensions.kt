/*
 * Resolves a theme attribute, following references, to its raw data, such as a packed color; an
 * attribute that does not resolve yields zero.
 */
package com.garrorel.Diary.presentation.extensions

import android.content.res.Resources
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.util.TypedValue

@ColorInt
fun Resources.Theme.getColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
