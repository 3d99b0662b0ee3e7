/*
 * Dagger-style accessor that supplies the RateReminderPresenter instance.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder

interface RateReminderComponent {

  fun presenter(): RateReminderPresenter
}
