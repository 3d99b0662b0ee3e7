/*
 * Keeps the chosen ColorScheme in SharedPreferences and also remembers which scheme was active
 * before the switch to NIGHT, so it can be restored later. Reads and writes are wrapped in lazy
 * Singles and Completables, so preferences are touched only on subscription.
 */
package com.garrorel.Diary.model.managers.appearance

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single

class AppearanceManager(
    private val prefs: SharedPreferences,
) {
    private val KEY_COLOR_SCHEME_BEFORE_NIGHT = "COLOR_SCHEME_BEFORE_NIGHT"
    private val KEY_COLOR_SCHEME = "COLOR_SCHEME"

    /**
     * Fails with a RuntimeException unless the current scheme is NIGHT; otherwise reads the saved
     * pre-night name, defaulting to RED. ColorScheme.valueOf throws on a stored name that matches
     * no entry.
     */
    fun getColorSchemeBeforeNight(): Single<ColorScheme> {
        return getCurrentColorScheme()
            .doOnSuccess { colorScheme ->
                if (colorScheme != ColorScheme.NIGHT) {
                    "trying to get color scheme " +
                        "before night while current is $colorScheme".let {
                            throw RuntimeException(it)
                        }
                }
            }
            .map {
                prefs.getString(KEY_COLOR_SCHEME_BEFORE_NIGHT, ColorScheme.RED.name)!!
                    .let {
                        ColorScheme.valueOf(it)
                    }
            }
    }

    fun getColorSchemes(): Single<List<ColorScheme>> {
        return Single.fromCallable {
            // Drops the last enum entry, NIGHT: twelve values give the first eleven.
            ColorScheme.values().toList().subList(0, ColorScheme.values().size - 1)
        }
    }

    fun getCurrentColorScheme(): Single<ColorScheme> {
        return Single.fromCallable {
            prefs.getString(KEY_COLOR_SCHEME, ColorScheme.RED.name)!!
                .let {
                    ColorScheme.valueOf(it)
                }
        }
    }

    fun setCurrentColorScheme(colorScheme: ColorScheme): Completable {
        // Order matters: the pre-night check must read the current scheme before it is
        // overwritten. For example, current BLUE and new NIGHT stores BLUE as the pre-night
        // scheme.
        return updateColorSchemeBeforeNightIfNeeded(colorScheme)
            .andThen(Completable.fromAction {
                prefs.edit().putString(KEY_COLOR_SCHEME, colorScheme.name).commit()
            })
    }

    fun updateColorSchemeBeforeNightIfNeeded(
        newColorScheme: ColorScheme
    ): Completable {
        return getCurrentColorScheme().doOnSuccess {colorScheme ->
            val isCurrentNight = colorScheme == ColorScheme.NIGHT
            val isNewNight = newColorScheme == ColorScheme.NIGHT

            // Only a switch into NIGHT from another scheme saves the old scheme; going from NIGHT
            // to NIGHT keeps the earlier saved value.
            if (!isCurrentNight && isNewNight) {
                prefs.edit().putString(KEY_COLOR_SCHEME_BEFORE_NIGHT, colorScheme.name).commit()
            }
        }.toCompletable()
    }
}
