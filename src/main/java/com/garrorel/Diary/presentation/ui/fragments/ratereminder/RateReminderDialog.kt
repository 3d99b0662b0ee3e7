/*
 * Dialog type that holds a RateReminderComponent, assigned later through lateinit.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder

class RateReminderDialog {

  private lateinit var component: RateReminderComponent
}
