package com.garrorel.Diary.presentation.ui.fragments.hashtags.rv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Hashtag

class HashtagsRvAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<HashtagViewHolder>() {

    var onClickListener: ((Hashtag) -> Unit)? = null

    private val hashtags: MutableList<Hashtag> = ArrayList()

    override fun getItemCount(): Int = hashtags.size

    override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
        holder.setHashtag(hashtags[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
        val view = inflater.inflate(R.layout.view_item_hashtag, parent, false)

        val viewHolder = HashtagViewHolder(view)
        view.setOnClickListener {
            // The position is read when the click happens, so the row's current item is used after
            // rebinding or data changes. Right after the list is replaced the row has no position
            // until the next layout, and the tap is ignored.
            val hashtag = hashtags.getOrNull(viewHolder.adapterPosition) ?: return@setOnClickListener

            // A listener must be assigned before any row is clicked. A null listener throws here.
            onClickListener!!.invoke(hashtag)
        }

        return viewHolder
    }

    fun setHashtags(hashtags: List<Hashtag>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not reach it.
        this.hashtags.clear()
        this.hashtags.addAll(hashtags)

        notifyDataSetChanged()
    }

}
