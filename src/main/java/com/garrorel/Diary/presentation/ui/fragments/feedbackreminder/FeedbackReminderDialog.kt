/*
 * Shows the feedback reminder dialog. Its title and positive-button label come from Firebase
 * Remote Config, and each open and button click is logged to Firebase Analytics.
 * injectDependencies builds the component that createPresenter reads, so it must run first. Both
 * buttons forward to the presenter, which records the do-not-remind choice. On the positive path
 * the presenter then calls writeLetter with the address to send to.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import com.garrorel.Diary.presentation.utils.FeedbackHelper

class FeedbackReminderDialog : DiaryDialog<FeedbackReminderView, FeedbackReminderPresenter>(
        ), FeedbackReminderView {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private lateinit var component: FeedbackReminderComponent

    override fun createPresenter(): FeedbackReminderPresenter {
        return component.presenter()
    }

    override fun createViewState(): FeedbackReminderViewState {
        return FeedbackReminderViewState()
    }

    override fun findUI(v: View?) {
        super.findUI(v)
        // Analytics is set here before openDialog, which logs through it; the click handlers
        // depend on this having run too.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        openDialog()
        // The title comes from remote config under KEY_TITLE rather than the layout, and the ?.
        // chain skips it when there is no view.
        var textTitleDialog = mFirebaseRemoteConfig.getString(KEY_TITLE)
        v?.findViewById<TextView>(R.id.tvTitle)?.text = textTitleDialog
    }

    override fun getLayoutRes() = R.layout.dialog_feedback_reminder

    override fun injectDependencies() {
        component = DaggerFeedbackReminderComponent.builder().appComponent(application.appComponent
                ).build()
    }

    fun positiveBtnClick() {
        var params = Bundle()
        params.putString("CLICK_POSITIVE", "Click")
        mFirebaseAnalytics.logEvent("positive_button_click", params)
    }

    fun negativeBtnClick() {
        var params = Bundle()
        params.putString("CLICK_NEGATIVE", "Click")
        mFirebaseAnalytics.logEvent("negative_button_click", params)
    }

    fun openDialog() {
        var params = Bundle()
        params.putString("OPEN_DIALOG", "Open")
        mFirebaseAnalytics.logEvent("feed_back_dialog_open", params)
    }

    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        var btnTextDialog = mFirebaseRemoteConfig.getString(KEY_TEXT_BUTTON)
        // Each handler logs its analytics event before calling the presenter, so the click is
        // recorded whatever the presenter does next.
        return builder.setPositiveButton(btnTextDialog) { dialog, id ->
            positiveBtnClick()
            presenter.onWriteLetter()
        }.setNegativeButton(R.string.dialog_feedback_reminder_cancel) { dialog, id ->
            negativeBtnClick()
            presenter.onCancel()
        }
    }

    override fun writeLetter(email: String) {
        val subject = getString(R.string.dialog_feedback_reminder_letter_subject)
        // Only the subject and address are supplied; the remaining string and list arguments are
        // left empty.
        FeedbackHelper.openAppToSendEmail(this.context, subject, email, "",
                ArrayList<String>())
    }

}
