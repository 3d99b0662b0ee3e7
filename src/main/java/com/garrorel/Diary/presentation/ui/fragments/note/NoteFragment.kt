package com.garrorel.Diary.presentation.ui.fragments.note

/**
 * Request code for the image pick; keep distinct from other request codes.
 */
private val REQUEST_PICK_IMAGE = 20
private val ARG_DATE_UNIX_TIMESTAMP = "DATE_UNIX_TIMESTAMP"
