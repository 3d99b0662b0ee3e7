/*
 * Keeps the last scheme list and selection and replays both onto a view; apply throws if either
 * lateinit field was never set.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState
import com.garrorel.Diary.model.managers.appearance.ColorScheme

class ChangeColorSchemeViewState : ViewState<ChangeColorSchemeView> {
    lateinit var colorSchemes: List<ColorScheme>
    lateinit var selectedColorScheme: ColorScheme

    override fun apply(view: ChangeColorSchemeView, retained: Boolean) {
        view.setColorSchemes(colorSchemes)
        view.setSelectedColorScheme(selectedColorScheme)
    }
}
