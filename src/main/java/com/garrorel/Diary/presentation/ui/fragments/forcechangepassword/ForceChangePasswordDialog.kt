/*
 * Presents a dialog with a new-password field and a repeat field, and hands every decision to
 * ForceChangePasswordPresenter. Views are bound in onViewCreated, where edits to either field
 * drive updateContinueEnabled. When the dialog shows, the keyboard opens, the positive button gets
 * its own click handler, and the presenter initializes, which disables that button. The presenter
 * answers through the ForceChangePasswordView methods, closing the dialog with closeDialog after a
 * successful change.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.jakewharton.rxbinding2.widget.RxTextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.extensions.showKeyboardFor
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

import io.reactivex.Observable

import org.slf4j.LoggerFactory

class ForceChangePasswordDialog : DiaryDialog<ForceChangePasswordView, ForceChangePasswordPresenter>(), ForceChangePasswordView {
    
    private val logger = LoggerFactory.getLogger(this::class.java)
    /**
     * Built in injectDependencies and read by createPresenter, so injection has to run first or
     * the lateinit access throws.
     */
    private lateinit var component: ForceChangePasswordComponent
    
    /**
     * These views are bound in onViewCreated; any use before that throws because they are
     * lateinit.
     */
    private lateinit var new_password_text_input_layout: TextInputLayout
    
    private lateinit var new_password_edit_text: EditText
    
    private lateinit var new_password_repeated_text_input_layout: TextInputLayout
    
    private lateinit var new_password_repeated_edit_text: EditText
    
    override fun closeDialog() {
        dismiss()
    }
    
    override fun createPresenter(): ForceChangePasswordPresenter {
        return component.presenter()
    }
    
    override fun createViewState(): ForceChangePasswordViewState {
        return ForceChangePasswordViewState()
    }
    
    override fun getLayoutRes(): Int {
        return R.layout.dialog_force_change_password
    }
    
    override fun injectDependencies() {
        super.injectDependencies()
        // The Dagger-generated builder takes the application-wide AppComponent as its dependency,
        // which supplies what the presenter's constructor injects.
        component = DaggerForceChangePasswordComponent.builder()
                .appComponent(application.appComponent)
                .build()
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        // The work waits for onShow because an AlertDialog's buttons can only be fetched once it
        // is shown.
        dialog.setOnShowListener {
            showKeyboardFor(new_password_edit_text)
            // Setting the listener on the button itself, rather than passing one to
            // setPositiveButton, stops the dialog from dismissing on click, so it stays open on a
            // mismatch or a failed change.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val newPassword = new_password_edit_text.text.toString()
                val newPasswordRepeated = new_password_repeated_edit_text.text.toString()
                presenter.changePassword(newPassword, newPasswordRepeated)
            }
            // Disables the positive button until both fields hold non-blank text.
            presenter.initialize()
        }
        return dialog
    }
    
    override fun onNewViewStateInstance() {
    
    }
    
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        new_password_text_input_layout = view!!.findViewById(R.id.new_password_text_input_layout) as TextInputLayout
        new_password_edit_text = view.findViewById(R.id.new_password_edit_text) as EditText
        new_password_repeated_text_input_layout = view.findViewById(R.id.new_password_repeated_text_input_layout) as TextInputLayout
        new_password_repeated_edit_text = view.findViewById(R.id.new_password_repeated_edit_text) as EditText
        // textChangeEvents emits the current text as soon as it is subscribed; skip(1) drops that
        // first event so only real edits reach the presenter.
        val newPasswordTextChangeEvents = RxTextView.textChangeEvents(new_password_edit_text).skip(1)
        val newPasswordRepeatedTextChangeEvents = RxTextView.textChangeEvents(new_password_repeated_edit_text).skip(1)
        // A change in either field re-reads both fields, since the button's state depends on the
        // pair.
        Observable.merge(newPasswordTextChangeEvents, newPasswordRepeatedTextChangeEvents)
                .bindToLifecycle(view)
                .subscribe {
                    val newPassword = new_password_edit_text.text.toString()
                    val newPasswordRepeated = new_password_repeated_edit_text.text.toString()
                    presenter.updateContinueEnabled(newPassword, newPasswordRepeated)
                }
    }
    
    override fun setContinueEnabled(enabled: Boolean) {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = enabled
    }
    
    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        // With null listeners the negative button just dismisses, while the positive button's
        // behavior is set in onCreateDialog.
        return builder.setPositiveButton(R.string.dialog_confirm_secret_question_continue, null)
                .setNegativeButton(R.string.dialog_confirm_secret_question_cancel, null)
    }
    
    override fun showPasswordChanged() {
        Snackbar.make(coordinatorLayout, R.string.dialog_force_change_password_snackbar_passwords_changed, Snackbar.LENGTH_LONG).show()
    }
    
    override fun showPasswordsDoNotMatchError() {
        // The error is shown under the repeat field only.
        new_password_repeated_text_input_layout.error = getString(R.string.dialog_force_change_password_error_passwords_do_not_match)
    }
    
}
