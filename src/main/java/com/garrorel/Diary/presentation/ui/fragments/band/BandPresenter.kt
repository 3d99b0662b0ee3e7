/*
 * Presenter for the band screen, built by Dagger from RxHelper and AnalyticsManager and passing
 * both to DiaryPresenter; it adds no behavior beyond a private SCREEN_NAME constant.
 */
package com.garrorel.Diary.presentation.ui.fragments.band

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter

import javax.inject.Inject

class BandPresenter @Inject constructor(rxHelper: RxHelper,
                                        analytics: AnalyticsManager) :
        DiaryPresenter<BandView>(rxHelper, analytics) {

    companion object {

        private const val SCREEN_NAME = "band"
    }

}
