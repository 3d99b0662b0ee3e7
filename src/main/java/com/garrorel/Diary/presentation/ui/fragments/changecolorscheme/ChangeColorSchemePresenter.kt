package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.appearance.AppearanceManager
import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChangeColorSchemePresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        private val appearanceManager: AppearanceManager)
    : DiaryPresenter<ChangeColorSchemeView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     *  Update the view with the relevant data.
     *
     *  This method will find the available color schemes and display thme on the view.
     *  In addition, it will find the current color scheme and pass it to the view as selected.
     */
    fun updateView() {
        // The list is pushed before the current scheme is fetched. If getColorSchemes fails,
        // getCurrentColorScheme is never requested and no selection is set.
        subscribePresenter(
                appearanceManager.getColorSchemes()
                        .doOnSuccess { view.setColorSchemes(it) }
                        .flatMap { appearanceManager.getCurrentColorScheme() }
                        .doOnSuccess { view.setSelectedColorScheme(it) }

        )
    }

    /**
     *  Applies the selected color scheme.
     */
    fun applyColorScheme(colorScheme: ColorScheme) {
        // The callback re-themes the activity and then dismisses, after the subscription to
        // setCurrentColorScheme delivers.
        subscribePresenter(appearanceManager.setCurrentColorScheme(colorScheme)) {
            view.applyTheme()
            view.closeDialog()
        }
    }
}
