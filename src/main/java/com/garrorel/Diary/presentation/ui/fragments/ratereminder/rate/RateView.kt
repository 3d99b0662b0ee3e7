/*
 * View contract for rating, adding nothing beyond DiaryView.
 */
package com.garrorel.Diary.presentation.ui.fragments.ratereminder.rate

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface RateView: DiaryView {

}
