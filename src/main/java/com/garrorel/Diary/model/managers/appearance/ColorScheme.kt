package com.garrorel.Diary.model.managers.appearance

/**
 * Constant names are persisted in SharedPreferences, and NIGHT must remain the last constant.
 */
enum class ColorScheme {
    RED,
    BLUE,
    DARK_BLUE,
    YELLOW,
    ORANGE,
    LIGHT_PINK,
    PINK,
    GREEN,
    DARK_GREEN,
    BROWN,
    DARK_GRAY,
    /**
     * Night [ColorScheme] is not listed by [AppearanceManager.getColorSchemes]; the [ColorScheme]
     * used before it is stored separately.
     */
    NIGHT,
}
