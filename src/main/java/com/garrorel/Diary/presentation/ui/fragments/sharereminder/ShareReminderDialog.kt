/*
 * Holds a lateinit ShareReminderComponent, and reading it before assignment throws.
 */
package com.garrorel.Diary.presentation.ui.fragments.sharereminder

class ShareReminderDialog {

    private lateinit var component: ShareReminderComponent
}
