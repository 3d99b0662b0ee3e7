/*
 * Dialog type holding a RateComponent, assigned later through lateinit.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.rate

class RateDialog {

  private lateinit var component: RateComponent

}
