package com.garrorel.Diary.presentation.extensions

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the window holding the focus: the dialog's own window for a dialog.
 */
fun Fragment.hideKeyboard() {
    val focused = (this as? DialogFragment)?.dialog?.currentFocus ?: activity?.currentFocus ?: view ?: return
    val imm = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(focused.windowToken, 0)
}

fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun Fragment.showKeyboardFor(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun showKeyboardFor(fragment: Fragment, view: View) = fragment.showKeyboardFor(view)
