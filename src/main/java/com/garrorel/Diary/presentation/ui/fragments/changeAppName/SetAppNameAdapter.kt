/*
 * RecyclerView adapter that shows each AppNameModel as an icon and a name in an app_name_card row.
 * The given list is held as is and read by position on every bind. Every row view gets the same
 * click listener, so that listener has to work out the tapped row from the view it receives.
 */
package com.garrorel.Diary.presentation.ui.fragments.changeAppName

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.garrorel.Diary.R

class SetAppNameAdapter(models: ArrayList<AppNameModel>, private val mContext: Context, private val mOnClickListener: View.OnClickListener) : RecyclerView.Adapter<SetAppNameAdapter.AppNameViewHolder>() {
    private var mModels = ArrayList<AppNameModel>()

    init {
        mModels = models
    }

    override fun getItemCount(): Int {
        return mModels.size
    }

    /**
     * Reads the model at this position; a null name throws here, so every model needs a name.
     */
    override fun onBindViewHolder(
            holder: AppNameViewHolder,
            position: Int
    ) {
        holder.ivIcon.setImageDrawable(mContext.resources.getDrawable(mModels[position].drawable))
        holder.tvAppName.text = mModels[position].name!!
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): AppNameViewHolder? {
        // Inflated with the parent so it gets layout params, but not attached, because
        // RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.app_name_card, parent, false)
        if (mOnClickListener != null) v.setOnClickListener(mOnClickListener)
        return AppNameViewHolder(v)
    }

    inner class AppNameViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvAppName: TextView
        internal var ivIcon: ImageView

        init {
            tvAppName = itemView.findViewById(R.id.tv_app_name)
            ivIcon = itemView.findViewById(R.id.iv_icon)
        }
    }


}
