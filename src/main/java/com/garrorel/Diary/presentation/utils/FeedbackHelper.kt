/*
 * Starts other apps for feedback: an e-mail composer filled with a subject, text and attachments,
 * or a chat link opened by whatever app handles it.
 */
package com.garrorel.Diary.presentation.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garrorel.Diary.R

object FeedbackHelper {

    /**
     * Offers the apps that send e-mail, with the letter filled in. Attachments are Uris or their
     * string forms.
     */
    @JvmStatic
    fun openAppToSendEmail(context: Context?, subject: String, email: String, text: String, attachments: List<Any>) {
        // With no context, nothing is started.
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        // This MIME type narrows the chooser to apps that handle e-mail messages.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                ArrayList(attachments.map { it as? Uri ?: Uri.parse(it.toString()) }))
        // Lets the chosen app read the attached content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, context.getString(R.string.feedback_pick_app_message))
        // Needed because the context need not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun openTelegramChat(context: Context?, chat: String) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/$chat"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
