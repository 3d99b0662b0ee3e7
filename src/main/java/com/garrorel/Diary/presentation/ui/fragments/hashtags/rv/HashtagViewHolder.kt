/*
 * Shows one hashtag in a list row: each bind looks up the row's text view again and writes the
 * name with a leading hash sign.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags.rv

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Hashtag

class HashtagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setHashtag(hashtag: Hashtag) {
        itemView.findViewById<TextView>(R.id.hashtag_text_view)
                .text = "#" + hashtag.name
    }

}
