/*
 * Dialog that takes the user through granting the storage-write permission and then through
 * importing the old database. The presenter chooses which state to show. Each state setter records
 * that state in the view state, rewrites the message and rebinds the positive button to the next
 * presenter action. The setters need positiveButton, taken in onStart, and the text view, found in
 * onViewCreated; both are set before onResume, where the presenter is asked to refresh. Permission
 * results come back through onRequestPermissionsResult and go to the presenter as two flags.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.base.diary.DiaryDialog
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ImportOldDbDialog : DiaryDialog<ImportOldDbView, ImportOldDbPresenter>(), ImportOldDbView {

    companion object {
        /**
         * Matched in onRequestPermissionsResult so that only this dialog's own permission request
         * is handled here; other codes go to the superclass.
         */
        const val REQUEST_CODE_PERMISSION = 21
    }

    override fun getLayoutRes(): Int = R.layout.dialog_import_old_db

    /**
     * Assigned in injectDependencies; createPresenter reads it and would throw if it were still
     * unset.
     */
    private lateinit var component: ImportOldDbComponent

    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Taken from the shown AlertDialog in onStart; the state setters change its text, its click
     * handler and its enabled flag.
     */
    lateinit var positiveButton: Button
    lateinit var current_state_text_view: TextView

    /**
     * dismissAllowingStateLoss does not throw when the host state has already been saved, so a
     * call that arrives after that point still closes the dialog.
     */
    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun createPresenter(): ImportOldDbPresenter = component.presenter()

    override fun createViewState(): ImportOldDbViewState = ImportOldDbViewState()

    override fun injectDependencies() {
        component = DaggerImportOldDbComponent.builder()
                .appComponent(application.appComponent)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and taps outside do not close the dialog; the presenter closes it through
        // closeDialog when the import finishes.
        isCancelable = false
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        logger.debug("onRequestPermissionsResult: requestCode: " + requestCode)
        // An interrupted request brings empty arrays and is taken as cancelled.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.isNotEmpty()) {
            // requestPermission asks for a single permission, so the first entry holds the result.
            val permission = permissions[0]
            val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            // After a denial, no rationale means the system will not prompt again, which is read
            // as never-ask-again; when granted is true the presenter ignores this flag.
            val neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

            presenter.handlePermissionsRequestResult(granted, neverAskAgain)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-checks the permission on every resume, so coming back from app settings with the
        // permission granted starts the import.
        presenter.updateView()
    }

    override fun onStart() {
        super.onStart()

        // AlertDialog buttons exist only after the dialog is shown, which super.onStart does, so
        // the button is fetched here rather than in setupDialog.
        val alertDialog = dialog as AlertDialog?
        if (alertDialog != null) {
            positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        current_state_text_view = view!!.findViewById(R.id.current_state_text_view)
    }

    override fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package URI for this app makes the settings screen open on its details page, where the
        // permission can be granted by hand.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun requestPermission(permission: String) {
        // The fragment's own requestPermissions sends the result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(arrayOf(permission), REQUEST_CODE_PERMISSION)
    }

    override fun setAfterNeverAskAgainPermissionCheckedState() {
        (viewState as ImportOldDbViewState).setAfterNeverAskAgainPermissionCheckedState()

        current_state_text_view.setText(R.string.dialog_import_old_db_dialog_after_never_ask_again_permission_checked_message)
        positiveButton.setText(R.string.dialog_import_old_db_dialog_after_never_ask_again_permission_checked_continue)
        // Setting the listener on the button replaces the AlertDialog handler that would dismiss
        // the dialog, so a tap only runs the presenter action.
        positiveButton.setOnClickListener {
            presenter.openSettings()
        }
    }

    override fun setAfterPermissionDeniedState() {
        (viewState as ImportOldDbViewState).setAfterPermissionDeniedState()

        current_state_text_view.setText(R.string.dialog_import_old_db_dialog_after_permission_denied_state_message)
        positiveButton.setText(R.string.dialog_import_old_db_dialog_after_permission_denied_state_message_continue)
        positiveButton.setOnClickListener {
            presenter.requestPermission()
        }
    }

    override fun setBeforeFirstPermissionRequestState() {
        (viewState as ImportOldDbViewState).setBeforeFirstPermissionRequestState()

        current_state_text_view.setText(R.string.dialog_import_old_db_dialog_before_first_permissions_request_message)
        positiveButton.setText(R.string.dialog_import_old_db_dialog_before_first_permissions_request_continue)
        positiveButton.setOnClickListener {
            presenter.requestPermission()
        }
    }

    override fun setImportInProgress() {
        (viewState as ImportOldDbViewState).setImportState()

        current_state_text_view.setText(R.string.dialog_import_old_db_dialog_import_in_progress_message)
        // Disabled while the import runs; the presenter then closes the dialog instead of enabling
        // the button again.
        positiveButton.isEnabled = false
    }

    override fun setupDialog(builder: AlertDialog.Builder): AlertDialog.Builder {
        // The listener is null here; each state setter attaches the real handler once the button
        // exists.
        return builder.setPositiveButton(R.string.dialog_import_old_db_dialog_continue, null)
    }

}
