/*
 * Remote Config keys for the feedback dialog's title and button text.
 */
@file:JvmName("FeedbackReminderDialogKt")

package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

const val KEY_TITLE = "text_title_dialog"

const val KEY_TEXT_BUTTON = "text_button_dialog"
