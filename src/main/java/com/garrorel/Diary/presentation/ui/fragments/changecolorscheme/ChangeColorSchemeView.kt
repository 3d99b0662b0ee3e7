/*
 * Contract the presenter drives: it supplies the scheme list and current selection, then requests
 * theme reapplication and closing.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface ChangeColorSchemeView : DiaryView {
    fun applyTheme()

    fun closeDialog()

    fun setColorSchemes(colorSchemes: List<ColorScheme>)

    fun setSelectedColorScheme(colorScheme: ColorScheme)
}
