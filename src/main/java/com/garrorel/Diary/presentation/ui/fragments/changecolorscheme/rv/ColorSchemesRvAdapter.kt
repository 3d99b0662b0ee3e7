package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme.rv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.appearance.ColorScheme

/**
 * Lists color schemes and reports the tapped one through onClick.
 */
class ColorSchemesRvAdapter(val layoutInflater: LayoutInflater) : RecyclerView.Adapter<ColorSchemeViewHolder>() {

    /**
     * Replacing the list redraws every row, since there is no per-item change tracking.
     */
    var colorSchemes: List<ColorScheme> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Must be assigned before any row is tapped, or lateinit access throws.
     */
    lateinit var onClick: (ColorScheme) -> Unit

    override fun getItemCount(): Int = colorSchemes.size

    override fun onBindViewHolder(holder: ColorSchemeViewHolder, position: Int) {
        holder.setData(colorSchemes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSchemeViewHolder {
        val view = layoutInflater.inflate(R.layout.view_item_color_scheme, parent, false)
        val holder = ColorSchemeViewHolder(view)
        // The position is read at click time because a holder is reused for different rows; a row
        // with no position yet, right after the list is replaced, ignores the tap.
        view.setOnClickListener { colorSchemes.getOrNull(holder.adapterPosition)?.let(onClick) }
        return holder
    }
}
