/*
 * Binds one remote-config message to a card item in the list. setConfig fills every label from
 * ConfigData, sets the card background and installs the click listeners. Each of the six action
 * buttons runs its callback, then swaps the start layout for the finish layout and fills the
 * thank-you title. The OK button only runs its callback. The callbacks are nullable fields that
 * the listeners read at click time, so whoever owns the holder can assign them before or after
 * setConfig.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes.rv

import android.graphics.Color
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.ConfigData
import com.garrorel.Diary.presentation.extensions.setRemoteText

class DevMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Hides the start container and shows the finish container; runs after an action button's
     * callback.
     */
    internal fun updateUI(){
        itemView.findViewById<RelativeLayout>(R.id.rlStartCardContainer).visibility = View.GONE
        itemView.findViewById<RelativeLayout>(R.id.rlFinishCardContainer).visibility = View.VISIBLE
    }

    /**
     * Sets all the texts and also installs all the click listeners, so the buttons do nothing
     * until this has run.
     */
    fun setConfig(config: ConfigData) {
        val title = config.title
        val message = config.message
        val textFirstAction = config.textFirstAction
        val textSecondAction = config.textSecondAction
        val textThirdAction = config.textThirdAction
        val textLinkAction = config.textLinkAction
        val textLaterAction = config.textLaterAction
        val textCloseAction = config.textCloseAction
        val backgroundColor = config.backgroundColor
        val titleThank = config.titleThank

        itemView.findViewById<TextView>(R.id.title_text_view).setRemoteText(title)
        itemView.findViewById<TextView>(R.id.message_text_view).setRemoteText(message)
        itemView.findViewById<Button>(R.id.btnFirst).setRemoteText(textFirstAction)
        itemView.findViewById<Button>(R.id.btnSecond).setRemoteText(textSecondAction)
        itemView.findViewById<Button>(R.id.btnThrid).setRemoteText(textThirdAction)
        itemView.findViewById<Button>(R.id.btnLink).setRemoteText(textLinkAction)
        itemView.findViewById<Button>(R.id.btnLater).setRemoteText(textLaterAction)
        itemView.findViewById<Button>(R.id.btnClose).setRemoteText(textCloseAction)

        // Color.parseColor accepts forms such as #RRGGBB or known colour names. A malformed value
        // throws IllegalArgumentException, which is printed, and the card keeps its current
        // background.
        try{
            itemView.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(Color.parseColor(backgroundColor))
        }catch (ex: IllegalArgumentException){ex.printStackTrace()}

        // The callback runs first, then the layout switches to the finish state and the thank-you
        // title is taken from this same config.
        itemView.findViewById<Button>(R.id.btnFirst).setOnClickListener {
                btnFirstClick?.invoke()
                updateUI()
                itemView.findViewById<TextView>(R.id.title_thank_text_view).setRemoteText(titleThank)
        }
        itemView.findViewById<Button>(R.id.btnSecond).setOnClickListener {
                btnSecondClick?.invoke()
                updateUI()
                itemView.findViewById<TextView>(R.id.title_thank_text_view).setRemoteText(titleThank)
        }
        itemView.findViewById<Button>(R.id.btnThrid).setOnClickListener {
                btnThirdClick?.invoke()
                updateUI()
                itemView.findViewById<TextView>(R.id.title_thank_text_view).setRemoteText(titleThank)
        }
        itemView.findViewById<Button>(R.id.btnLink).setOnClickListener {
                btnLinkClick?.invoke()
                updateUI()
                itemView.findViewById<TextView>(R.id.title_thank_text_view).setRemoteText(titleThank)
        }
        itemView.findViewById<Button>(R.id.btnLater).setOnClickListener {
                btnLaterClick?.invoke()
                updateUI()
                itemView.findViewById<TextView>(R.id.title_thank_text_view).setRemoteText(titleThank)
        }
        itemView.findViewById<Button>(R.id.btnClose).setOnClickListener {
                btnCloseClick?.invoke()
                updateUI()
                itemView.findViewById<TextView>(R.id.title_thank_text_view).setRemoteText(titleThank)
        }
        // OK only runs its callback and changes no layout.
        itemView.findViewById<Button>(R.id.btnOk).setOnClickListener {
            btnOkClick?.invoke()
        }
    }

    /**
     * A null callback is skipped through ?.invoke, so that button still switches layouts but
     * reports nothing.
     */
    var btnFirstClick: (() -> Unit)? = null
    var btnSecondClick: (() -> Unit)? = null
    var btnLinkClick: (() -> Unit)? = null
    var btnThirdClick: (() -> Unit)? = null
    var btnLaterClick: (() -> Unit)? = null
    var btnCloseClick: (() -> Unit)? = null
    var btnOkClick:    (() -> Unit)? = null

}
