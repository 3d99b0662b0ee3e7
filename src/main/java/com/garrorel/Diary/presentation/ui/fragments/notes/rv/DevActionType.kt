/*
 * Lists three action kinds, NONE, LATER and OTHER, in that ordinal order.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes.rv

enum class DevActionType {
    NONE, LATER, OTHER
}
