/*
 * Dialog asking the user to update the app. injectDependencies builds the Dagger component from
 * the application's AppComponent, and createPresenter then takes the presenter from that
 * component. The update button goes through the presenter and back to this view's
 * openAppInGooglePlay. The cancel button reaches the presenter's empty onCancel.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog

import android.support.v7.app.AlertDialog

import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import com.garrorel.Diary.presentation.utils.GooglePlayHelper

class UpdateReminderDialog : DiaryDialog<UpdateReminderView, UpdateReminderPresenter>(), UpdateReminderView {

    /**
     * Assigned only in injectDependencies.
     */
    private lateinit var component: UpdateReminderComponent

    override fun createPresenter(): UpdateReminderPresenter {
        // Reads the lateinit component, so injectDependencies must have run first, or this throws
        // UninitializedPropertyAccessException.
        return component.presenter()
    }

    override fun createViewState(): UpdateReminderViewState {
        return UpdateReminderViewState()
    }

    override fun getLayoutRes() = R.layout.dialog_update_reminder

    override fun injectDependencies() {
        component = DaggerUpdateReminderComponent.builder()
                .appComponent(application.getAppComponent())
                .build()
    }

    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        // Both button callbacks ignore their dialog and index arguments and delegate straight to
        // the presenter.
        return builder.setTitle(R.string.dialog_update_reminder_title)
                .setPositiveButton(R.string.dialog_update_reminder_update, { _, _ -> presenter.openAppInGooglePlay() })
                .setNegativeButton(R.string.dialog_update_reminder_cancel, { _, _ -> presenter.onCancel() })
    }

    override fun openAppInGooglePlay() {
        // Final step of the update path, where GooglePlayHelper opens the app's store page with
        // this dialog's context.
        GooglePlayHelper.openAppInGooglePlay(context)
    }
}
