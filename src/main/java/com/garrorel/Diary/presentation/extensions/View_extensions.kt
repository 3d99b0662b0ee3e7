/*
 * Layout helpers that convert pixels to dp, set all four margins or paddings at once, or change
 * one margin while keeping the other three.
 */
package com.garrorel.Diary.presentation.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup

fun pxToDp(context: Context, px: Int): Int {
    val displayMetrics = context.resources.displayMetrics
    // Divides by the scale densityDpi/160 and truncates, so 100 px at 480 dpi gives 100/3 = 33.
    return (px / (displayMetrics.densityDpi / 160f)).toInt()
}

fun ViewGroup.MarginLayoutParams.setMargins(margin: Int) = setMargins(margin, margin, margin, margin)

fun ViewGroup.MarginLayoutParams.setMarginsBottom(bottomMargin: Int) = setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

fun ViewGroup.MarginLayoutParams.setMarginsTop(topMargin: Int) = setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

fun View.setPadding(padding: Int) = setPadding(padding, padding, padding, padding)
