/*
 * Accessor that supplies the RatePresenter for the rate dialog.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.rate

interface RateComponent {

  fun presenter(): RatePresenter
}
