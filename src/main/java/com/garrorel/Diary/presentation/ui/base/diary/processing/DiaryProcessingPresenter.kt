/*
 * Declares an open presenter that holds a navigator and an analytics manager as private
 * late-initialized fields.
 */
package com.garrorel.Diary.presentation.ui.base.diary.processing

import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.main.MainNavigator

open class DiaryProcessingPresenter {

    private lateinit var navigator: MainNavigator

    private lateinit var analytics: AnalyticsManager
}
