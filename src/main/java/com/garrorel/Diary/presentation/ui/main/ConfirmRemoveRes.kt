package com.garrorel.Diary.presentation.ui.main

/**
 * Answer of the remove confirmation: whether OK was pressed, and the reason typed.
 */
data class ConfirmRemoveRes(val isConfirmed: Boolean, val message: String)
