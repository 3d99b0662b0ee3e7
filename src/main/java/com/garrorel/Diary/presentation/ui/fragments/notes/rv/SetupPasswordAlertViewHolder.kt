/*
 * Backs a list item that offers to set up a password, with setup, not now and OK buttons. Click
 * listeners are wired once in init and forward to optional callbacks that the owner assigns. The
 * not-now listener first swaps the message text and hides setup and not-now while showing OK, then
 * notifies, so the item changes even when no callback is set.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes.rv

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.garrorel.Diary.R

internal class SetupPasswordAlertViewHolder(
  itemView: View
) : RecyclerView.ViewHolder(itemView) {

  private val context: Context = itemView.context
  private val resources: Resources = context.resources

  // ==============================================================================================

  var notNowClicked: (() -> Unit)? = null
  var setupClicked: (() -> Unit)? = null
  var okClicked: (() -> Unit)? = null

  // ==============================================================================================

  init {
    with(itemView) {
      // "Not now" replaces the message and leaves only the OK button
      findViewById<Button>(R.id.not_now_button).setOnClickListener {
        findViewById<TextView>(R.id.message_text_view).text =
          resources.getString(R.string.view_item_setup_password_message_not_now)
        findViewById<Button>(R.id.setup_button).visibility = View.GONE
        findViewById<Button>(R.id.not_now_button).visibility = View.GONE
        findViewById<Button>(R.id.ok_button).visibility = View.VISIBLE
        notNowClicked?.invoke()
      }
      findViewById<Button>(R.id.setup_button).setOnClickListener {
        setupClicked?.invoke()
      }
      findViewById<Button>(R.id.ok_button).setOnClickListener {
        okClicked?.invoke()
      }
    }
  }

}
