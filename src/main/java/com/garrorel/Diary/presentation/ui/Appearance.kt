/*
 * Maps the appearance manager's current color scheme to a primary color resource or to a theme
 * style. Both lookups wait on the manager's result on the calling thread before the lookup runs.
 * Each is a `when` expression over all twelve schemes, so the compiler rejects a new ColorScheme
 * value until both lookups handle it. The companion's applyTheme only recreates the given activity
 * and sets no theme itself.
 */
package com.garrorel.Diary.presentation.ui

import android.app.Activity

import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.appearance.AppearanceManager
import com.garrorel.Diary.model.managers.appearance.ColorScheme

class Appearance constructor(private val appearanceManager: AppearanceManager) {

    /**
     * Blocks until the scheme arrives, so calling it on the main thread stalls the UI for as long
     * as the manager takes.
     */
    fun getCurrentColorResId() = when (appearanceManager.getCurrentColorScheme().blockingGet()) {
        ColorScheme.RED -> R.color.colorPrimary
        ColorScheme.BLUE -> R.color.blue_colorPrimary
        ColorScheme.NIGHT -> R.color.night_colorPrimary
        ColorScheme.YELLOW -> R.color.yellow_colorPrimary
        ColorScheme.ORANGE -> R.color.orange_colorPrimary
        ColorScheme.LIGHT_PINK -> R.color.light_pink_colorPrimary
        ColorScheme.PINK -> R.color.pink_colorPrimary
        ColorScheme.DARK_BLUE -> R.color.dark_blue_colorPrimary
        ColorScheme.GREEN -> R.color.green_colorPrimary
        ColorScheme.DARK_GRAY -> R.color.dark_gray_colorPrimary
        ColorScheme.BROWN -> R.color.brown_colorPrimary
        ColorScheme.DARK_GREEN -> R.color.dark_green_colorPrimary
    }


    /**
     * Uses the same scheme order as the color lookup, so RED gives AppTheme, paired with
     * colorPrimary.
     */
    fun getCurrentThemeResId() = when (appearanceManager.getCurrentColorScheme().blockingGet()) {
        ColorScheme.RED -> R.style.AppTheme
        ColorScheme.BLUE -> R.style.AppThemeBlue
        ColorScheme.NIGHT -> R.style.AppThemeNight
        ColorScheme.YELLOW -> R.style.AppThemeYellow
        ColorScheme.ORANGE -> R.style.AppThemeOrange
        ColorScheme.LIGHT_PINK -> R.style.AppThemeLightPink
        ColorScheme.PINK -> R.style.AppThemePink
        ColorScheme.DARK_BLUE -> R.style.AppThemeDarkBlue
        ColorScheme.GREEN -> R.style.AppThemeGreen
        ColorScheme.DARK_GRAY -> R.style.AppThemeDarkGray
        ColorScheme.BROWN -> R.style.AppThemeBrown
        ColorScheme.DARK_GREEN -> R.style.AppThemeDarkGreen
    }

    companion object {
        /**
         * Recreating the activity rebuilds its views and lifecycle. The new theme takes effect
         * only if that rebuild asks for it.
         */
        fun applyTheme(activity: Activity) = activity.recreate()
    }
}
