/*
 * Presenter exposing a rate action and a star-count pick handler.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.rate

class RatePresenter {

  fun rate() {

  }

  fun onStarPicked(starsCount: Int) {

  }
}
