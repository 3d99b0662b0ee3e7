/*
 * Binds one ColorScheme to a row view: setData maps the scheme to a color resource and a title
 * string resource, tints the row's icon background with that color and shows the title. The when
 * is used as a value and has no else branch, so every ColorScheme constant needs its own pair here
 * or the code does not compile.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme.rv

import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.appearance.ColorScheme

class ColorSchemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setData(colorScheme: ColorScheme) {
        // The pair is destructured in order, so the first value must be a color resource id and
        // the second a string resource id; NIGHT takes a base color instead of a colorPrimary
        // entry.
        val (colorRes, titleRes) = when (colorScheme) {
            ColorScheme.RED -> R.color.colorPrimary to R.string.dialog_change_color_scheme_red
            ColorScheme.BLUE -> R.color.blue_colorPrimary to R.string.dialog_change_color_scheme_blue
            ColorScheme.NIGHT -> R.color.color_scheme_night_base_color to R.string.dialog_change_color_scheme_night
            ColorScheme.YELLOW -> R.color.yellow_colorPrimary to R.string.dialog_change_color_scheme_yellow
            ColorScheme.ORANGE -> R.color.orange_colorPrimary to R.string.dialog_change_color_scheme_orange
            ColorScheme.LIGHT_PINK -> R.color.light_pink_colorPrimary to R.string.dialog_change_color_scheme_light_pink
            ColorScheme.PINK -> R.color.pink_colorPrimary to R.string.dialog_change_color_scheme_pink
            ColorScheme.DARK_BLUE -> R.color.dark_blue_colorPrimary to R.string.dialog_change_color_scheme_dark_blue
            ColorScheme.GREEN -> R.color.green_colorPrimary to R.string.dialog_change_color_scheme_green
            ColorScheme.DARK_GRAY -> R.color.dark_gray_colorPrimary to R.string.dialog_change_color_scheme_dark_gray
            ColorScheme.BROWN -> R.color.brown_colorPrimary to R.string.dialog_change_color_scheme_brown
            ColorScheme.DARK_GREEN -> R.color.dark_green_colorPrimary to R.string.dialog_change_color_scheme_dark_green
        }

        val iconView = itemView.findViewById<View>(R.id.color_scheme_icon_view)
        // mutate gives this drawable its own state, so the tint below does not spread to other
        // views that share the same background resource.
        val drawable = iconView.background.mutate()
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(itemView.context, colorRes))
        // Where wrap made a new drawable, the view shows it only once it is set back.
        iconView.background = wrappedDrawable

        itemView.findViewById<TextView>(R.id.color_scheme_title_text_view).setText(titleRes)
    }
}
