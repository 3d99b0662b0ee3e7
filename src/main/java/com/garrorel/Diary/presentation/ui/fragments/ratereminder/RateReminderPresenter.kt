/*
 * Presenter holding a RateReminderManager and exposing go-to-store-page, remind-later and
 * do-not-remind actions.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder

import com.garrorel.Diary.model.managers.RateReminderManager

class RateReminderPresenter {

  private lateinit var rateReminderManager: RateReminderManager

  fun navigateToGooglePlayAppPage() {

  }

  fun remindLater() {

  }

  fun doNotRemind() {

  }
}
