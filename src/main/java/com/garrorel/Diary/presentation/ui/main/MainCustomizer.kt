/*
 * Declares what a screen can change on the main toolbar: the title from text or a string resource,
 * an extra layout part returned as a View, the navigation button, visibility, a reset, and a back
 * listener.
 */
package com.garrorel.Diary.presentation.ui.main

import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.view.View

interface MainCustomizer {

    enum class ToolbarButtonMode {
        NONE,
        BACK_ARROW
    }

    fun setToolbarTitle(title: String)

    fun setToolbarTitle(@StringRes titleRes: Int)

    fun setExtendedToolbarView(@LayoutRes toolbarPartLayout: Int): View

    fun setToolbarButton(mode: ToolbarButtonMode)

    fun setShowToolbar(show: Boolean)

    fun resetCustomization()

    fun setBackNavigationClickListener(listener: OnNavigateBackClickListener?,
                                       disableAutomaticallyBackNavigation: Boolean)

}
