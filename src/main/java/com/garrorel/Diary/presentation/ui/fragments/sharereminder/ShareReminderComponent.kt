/*
 * A plain interface exposing a ShareReminderPresenter, with no Dagger annotations of its own.
 */
package com.garrorel.Diary.presentation.ui.fragments.sharereminder

interface ShareReminderComponent {
    fun presenter(): ShareReminderPresenter
}
