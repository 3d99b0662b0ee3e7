/*
 * DiaryViewState paired with RateView that keeps a stars count, starting at zero, alongside its
 * apply method.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.rate

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class RateViewState: DiaryViewState<RateView> {

  private var starsCount = 0

  override fun apply(view: RateView?, retained: Boolean) {
    throw UnsupportedOperationException("not implemented")
  }

}
