/*
 * Builds the settings screen and keeps it in step with its presenter. Click listeners set in
 * onViewCreated hand user actions to the presenter or the navigator. The presenter then drives the
 * screen through the SettingsView properties and show methods. Each property setter first stores
 * its value in SettingsViewState and then updates the widgets, so getters read the stored value
 * rather than the widgets. Backup export and import run through two detours before reaching the
 * presenter: a storage-permission request, whose answer arrives in onRequestPermissionsResult, and
 * a file or folder chooser, whose pick arrives in onActivityResult.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.Html
import android.view.View
import android.widget.TextView

import com.instabug.library.Instabug
import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.model.managers.user.DiaryUserInfo
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.Diary.presentation.utils.FeedbackHelper
import com.garrorel.Diary.presentation.utils.GooglePlayHelper
import com.garrorel.Diary.presentation.utils.chooser.Chooser
import com.garrorel.mosbyui.base.dialogs.AlertDialogFragment
import com.garrorel.mosbyui.base.dialogs.ProgressDialogFragment

import java.io.File

import org.melnozo.preferenceview.PreferenceView
import org.melnozo.preferenceview.TogglePreferenceView
import org.slf4j.LoggerFactory

class SettingsFragment : DiaryFragment<SettingsView, SettingsPresenter>(), SettingsView,
        View.OnClickListener {

    /**
     * Request codes are how the answers are routed. 21–23 are matched in
     * onRequestPermissionsResult, and 101, 102 and 123 in onActivityResult, so the codes within
     * each group must stay distinct.
     */
    companion object {
        const val DIALOG_TAG_AUTH_IN_PROGRESS = "AUTH_IN_PROGRESS"
        const val REQUEST_CODE_IMPORT_PERMISSION = 21
        const val REQUEST_CODE_EXPORT_PERMISSION = 22
        const val REQUEST_CODE_EXPORT_ALL_PERMISSION = 23
        const val REQUEST_CODE_OPEN_DIALOG = 123
        const val REQUEST_CODE_OPEN_FOLDER_DIALOG_SIMPLE = 101
        const val REQUEST_CODE_OPEN_FOLDER_DIALOG_ALL = 102
    }

    /**
     * Assigned only in showWorkWithBackupInProgress. Calling closeWorkWithBackupInProgress before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var workWithBackup: ProgressDialogFragment
    /**
     * createPresenter reads this, so injectDependencies must have run first, or the lateinit
     * access throws.
     */
    private lateinit var component: SettingsComponent

    private val logger = LoggerFactory.getLogger(javaClass)

    override fun injectDependencies() {
        // The Dagger component is built on top of the application's appComponent, and the
        // presenter instance comes from it.
        component = DaggerSettingsComponent.builder()
                .appComponent(application.appComponent)
                .build()
    }

    override fun createPresenter(): SettingsPresenter {
        return component.presenter()
    }

    /**
     * A fresh SettingsViewState is the store that every property setter in this class writes into
     * and every getter casts viewState back to.
     */
    override fun createViewState(): SettingsViewState {
        return SettingsViewState()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_settings
    }

    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarTitle(R.string.fragment_settings_toolbar_title)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    /**
     * Each branch reads only the first entry because every request from this screen asks for a
     * single permission. An interrupted request brings empty arrays and is taken as cancelled.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        logger.debug("onRequestPermissionsResult: requestCode: $requestCode")
        if (grantResults.isEmpty()) return
        when (requestCode) {
            REQUEST_CODE_IMPORT_PERMISSION -> {
                val permission = permissions[0]
                val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                // After a request, shouldShowRequestPermissionRationale returning false means the
                // system will no longer show the prompt. For example, denied plus no rationale
                // gives permissionGranted=false and neverAskAgain=true, which lets the presenter
                // choose between re-asking and pointing to app settings.
                val neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

                // The presenter call is posted to the main thread queue instead of running inside
                // the permission callback. view!! throws if the fragment's view is gone by then.
                view!!.post {
                    presenter.handlePermissionsRequestResultToImport(
                            permissionGranted,
                            neverAskAgain)
                }
            }
            REQUEST_CODE_EXPORT_PERMISSION -> {
                val permission = permissions[0]
                val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

                view!!.post {
                    presenter.handlePermissionsRequestResultToExport(
                            permissionGranted,
                            neverAskAgain)
                }
            }
            REQUEST_CODE_EXPORT_ALL_PERMISSION -> {
                // Only the grant flag is computed here; the export-all handler takes a single
                // argument, so no never-ask-again value is derived.
                var permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED

                view!!.post {
                    presenter.handlePermissionsRequestResultToExportAll(permissionGranted)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every lookup below uses getView()!!, which is non-null here because onViewCreated runs
        // after the view has been inflated from getLayoutRes.
        getView()!!.findViewById<PreferenceView>(R.id.pref_privacy_policy).setOnClickListener({
            navigator.openPrivacy()
        })

        getView()!!.findViewById<PreferenceView>(R.id.open_chat_in_instabug).setOnClickListener({
            Instabug.invoke()
        })

        // The title and summary strings are parsed with Html.fromHtml, so markup in these string
        // resources is rendered rather than shown literally.
        getView()!!.findViewById<PreferenceView>(R.id.simple_export_view).title_text_view.setText(Html.fromHtml(getString(R.string.fragment_settings_notes_management_simple_export)))
        getView()!!.findViewById<PreferenceView>(R.id.simple_export_view).setSummaryText(Html.fromHtml(getString(R.string.fragment_settings_notes_management_simple_export_summary)))
        getView()!!.findViewById<PreferenceView>(R.id.simple_export_view).setOnClickListener {
            // When the permission is already held, the presenter gets the same call a granted
            // request result would bring (granted=true, neverAskAgain=false), so both paths meet
            // at one presenter entry point.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                presenter.handlePermissionsRequestResultToExport(true, false)
            } else {
                // This is the fragment's own requestPermissions, so the answer comes back to this
                // fragment's onRequestPermissionsResult with REQUEST_CODE_EXPORT_PERMISSION.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_EXPORT_PERMISSION)
            }
        }
        getView()!!.findViewById<PreferenceView>(R.id.simple_import_view).title_text_view.setText(Html.fromHtml(getString(R.string.fragment_settings_notes_management_simple_import)))
        getView()!!.findViewById<PreferenceView>(R.id.simple_import_view).setSummaryText(Html.fromHtml(getString(R.string.fragment_settings_notes_management_simple_import_summary)))
        getView()!!.findViewById<PreferenceView>(R.id.simple_import_view).setOnClickListener {
            // The import path also checks WRITE_EXTERNAL_STORAGE, the same permission export uses.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                presenter.handlePermissionsRequestResultToImport(true, false)
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_IMPORT_PERMISSION)
            }
        }

            getView()!!.findViewById<PreferenceView>(R.id.export_all_view).title_text_view.setText(Html.fromHtml(getString(R.string.fragment_settings_notes_management_export_all)))
            getView()!!.findViewById<PreferenceView>(R.id.export_all_view).setSummaryText(Html.fromHtml(getString(R.string.fragment_settings_notes_management_simple_export_summary)))
            getView()!!.findViewById<PreferenceView>(R.id.export_all_view).setOnClickListener {
                // The export-all path calls its own handler with only the grant flag, matching the
                // REQUEST_CODE_EXPORT_ALL_PERMISSION branch.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    presenter.handlePermissionsRequestResultToExportAll(true)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_EXPORT_ALL_PERMISSION)
                }
            }

        // //// //
        // USER //
        // //// //

        getView()!!.findViewById<TextView>(R.id.user_section_text_view).visibility = View.GONE
        // The user section starts hidden. Only the allowAuthorization setter makes these four
        // items visible again.
        getView()!!.findViewById<PreferenceView>(R.id.user_view).visibility = View.GONE
        getView()!!.findViewById<PreferenceView>(R.id.do_auth_view).visibility = View.GONE
        getView()!!.findViewById<PreferenceView>(R.id.sign_out_view).visibility = View.GONE

        // //////////// //
        // SECURITY     //
        // //////////// //
        getView()!!.findViewById<TogglePreferenceView>(R.id.ask_password_enabled_view).setOnClickListener {
            // The toggle's new checked state is sent through the passwordEnabled setter. That
            // stores it and also shows or hides the change-password and secret-question items
            // before the presenter is told.
            passwordEnabled = getView()!!.findViewById<TogglePreferenceView>(R.id.ask_password_enabled_view).getChecked()
            presenter.onPasswordEnabledChanged()
        }

        // This writes to the view state directly, not through the fingerprintUnlockEnabled setter,
        // so the toggle is not re-checked here. The presenter reads the new value after the write.
        getView()!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view).setOnClickListener {
            (viewState as SettingsViewState).fingerprintUnlockEnabled = getView()!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view).getChecked()
            presenter.onFingerprintUnlockEnabledChanged()
        }

        getView()!!.findViewById<PreferenceView>(R.id.change_password_view).setOnClickListener {
            navigator.toChangePassword()
        }

        getView()!!.findViewById<PreferenceView>(R.id.change_secret_question_view).setOnClickListener {
            navigator.toChangeSecretQuestionFragment()
        }

        getView()!!.findViewById<PreferenceView>(R.id.rate_view).setOnClickListener {
            presenter.openAppInGooglePlay()
        }

        getView()!!.findViewById<PreferenceView>(R.id.user_view).setOnClickListener {
            navigator.toEditUser()
        }

        getView()!!.findViewById<PreferenceView>(R.id.do_auth_view).setOnClickListener {
            presenter.doAuthWithGoogleAccount()
        }

        getView()!!.findViewById<PreferenceView>(R.id.sign_out_view).setOnClickListener {
            presenter.signOut()
        }

        // //////////////////////////////////////////////////////////
        // App Icon

        getView()!!.findViewById<PreferenceView>(R.id.color_scheme_view).setOnClickListener {
            navigator.showChangeColorScheme()
        }

        getView()!!.findViewById<PreferenceView>(R.id.app_icon_setup).setOnClickListener {
            presenter.openAppIconSetup()
        }

        // //////////////////////////////////////////////////////////
        // FEEDBACK

        getView()!!.findViewById<PreferenceView>(R.id.chat_with_developer_view).setOnClickListener {
            navigator.toChatWithDeveloper()
        }

        getView()!!.findViewById<PreferenceView>(R.id.open_chat_in_telegram_view).setOnClickListener {
            presenter.openChatInTelegram()
        }

        getView()!!.findViewById<PreferenceView>(R.id.write_letter_view).setOnClickListener {
            presenter.writeLetter()
        }

        getView()!!.findViewById<PreferenceView>(R.id.report_a_problem_view).setOnClickListener {
            presenter.reportProblem()
        }

        getView()!!.findViewById<PreferenceView>(R.id.offer_idea_view).setOnClickListener {
            presenter.offerIdea()
        }

        // Called last, after every listener is attached, so the presenter can push the current
        // state into the widgets through the setters below.
        presenter.updateView()
    }

    override fun openAppInGooglePlay() {
        GooglePlayHelper.openAppInGooglePlay(context)
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI with this app's package name makes the system settings screen open this
        // app's details page, where storage permission can be granted after a never-ask-again
        // denial.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun openChatInTelegram(chat: String) {
        FeedbackHelper.openTelegramChat(context, chat)
    }

    override fun openIconSetup() {
        navigator.showIconSetup()
    }

    /**
     * Shows or hides the whole user section as one block. When set to true, all three user items
     * become visible whatever authorized holds, so authorized should be set afterwards to narrow
     * them down.
     */
    override var allowAuthorization: Boolean
        get() = (viewState as SettingsViewState).allowAuthorization
        set(value) {
            (viewState as SettingsViewState).allowAuthorization = value
            view!!.findViewById<TextView>(R.id.user_section_text_view).visibility =
                    if (value) View.VISIBLE else View.GONE
            view!!.findViewById<PreferenceView>(R.id.user_view).visibility =
                    if (value) View.VISIBLE else View.GONE
            view!!.findViewById<PreferenceView>(R.id.do_auth_view).visibility =
                    if (value) View.VISIBLE else View.GONE
            view!!.findViewById<PreferenceView>(R.id.sign_out_view).visibility =
                    if (value) View.VISIBLE else View.GONE
        }

    override var authInProgress: Boolean
        get() = (viewState as SettingsViewState).authInProgress
        set(value) {
            (viewState as SettingsViewState).authInProgress = value
            // The fragment manager is searched by tag so that repeated sets, or a dialog left over
            // from before, don't stack a second progress dialog. Setting false dismisses whatever
            // dialog carries the tag.
            val dialog: ProgressDialogFragment? = fragmentManager.findFragmentByTag(DIALOG_TAG_AUTH_IN_PROGRESS) as ProgressDialogFragment?
            if (value && dialog == null) {
                ProgressDialogFragment.makeIndeterminate(getString(R.string.fragment_settings_user_auth_in_progress_message))
                        .show(fragmentManager, DIALOG_TAG_AUTH_IN_PROGRESS)
            }

            if (!value && dialog != null) {
                dialog.dismissAllowingStateLoss()
            }
        }

    /**
     * Has an effect on the widgets only while allowAuthorization is true. For example,
     * authorized=true shows user_view and sign_out_view and hides do_auth_view; false does the
     * reverse.
     */
    override var authorized: Boolean
        get() = (viewState as SettingsViewState).authorized
        set(value) {
            (viewState as SettingsViewState).authorized = value

            if (allowAuthorization) {
                view!!.findViewById<PreferenceView>(R.id.user_view).visibility =
                        if (value) View.VISIBLE else View.GONE
                view!!.findViewById<PreferenceView>(R.id.do_auth_view).visibility =
                        if (value) View.GONE else View.VISIBLE
                view!!.findViewById<PreferenceView>(R.id.sign_out_view).visibility =
                        if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * The flag is also kept in the view state, even though no getter reads it back here.
     */
    override fun setChatWithDeveloperItemVisible(visible: Boolean) {
        (viewState as SettingsViewState).chatWithDeveloperVisible = visible

        view!!.findViewById<PreferenceView>(R.id.chat_with_developer_view).visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    override var fingerprintUnlockAvailable: Boolean
        get() = (viewState as SettingsViewState).fingerprintUnlockAvailable
        set(value) {
            (viewState as SettingsViewState).fingerprintUnlockAvailable = value
            // An unavailable feature leaves the toggle visible but disabled, and swaps its summary
            // for the "unavailable" text.
            view!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view).isEnabled = value

            if (value) {
                view!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view)
                        .setSummaryText(getString(R.string.fragment_settings_security_fingerprint_unlock_summary))
            } else {
                view!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view)
                        .setSummaryText(getString(R.string.fragment_settings_security_fingerprint_unlock_unavailable_summary))
            }
        }

    /**
     * The stored value is kept as given, but the toggle is forced off while
     * fingerprintUnlockAvailable is false. Setting availability first gives the intended check
     * state; for example, available=false with enabled=true keeps true in state but shows the
     * toggle unchecked.
     */
    override var fingerprintUnlockEnabled: Boolean
        get() = (viewState as SettingsViewState).fingerprintUnlockEnabled
        set(value) {
            (viewState as SettingsViewState).fingerprintUnlockEnabled = value
            if (fingerprintUnlockAvailable) {
                view!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view).setChecked(value)
            } else {
                view!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view).setChecked(false)
            }
        }

    /**
     * Visibility is independent of availability: a visible item can still be disabled by
     * fingerprintUnlockAvailable.
     */
    override var fingerprintUnlockVisible: Boolean
        get() = (viewState as SettingsViewState).fingerprintUnlockVisible
        set(value) {
            (viewState as SettingsViewState).fingerprintUnlockVisible = value
            view!!.findViewById<TogglePreferenceView>(R.id.fingerprint_unlock_enabled_view).visibility =
                    if (value) View.VISIBLE else View.GONE
        }

    /**
     * One flag drives three widgets. The toggle's check state and the two dependent items (change
     * password, change secret question) appear only while a password is enabled.
     */
    override var passwordEnabled: Boolean
        get() = (viewState as SettingsViewState).passwordEnabled
        set(value) {
            (viewState as SettingsViewState).passwordEnabled = value

            view!!.findViewById<TogglePreferenceView>(R.id.ask_password_enabled_view).setChecked(value)
            view!!.findViewById<PreferenceView>(R.id.change_password_view).visibility =
                    if (value) View.VISIBLE else View.GONE
            view!!.findViewById<PreferenceView>(R.id.change_secret_question_view).visibility =
                    if (value) View.VISIBLE else View.GONE
        }

    /**
     * Used as an expression, this when has to cover every ColorScheme constant, so adding a scheme
     * fails to compile until its title string is mapped here.
     */
    @StringRes
    private fun getColorSchemeTitleRes(colorScheme: ColorScheme): Int {
        return when (colorScheme) {
            ColorScheme.NIGHT -> R.string.dialog_change_color_scheme_night
            ColorScheme.YELLOW -> R.string.dialog_change_color_scheme_yellow
            ColorScheme.ORANGE -> R.string.dialog_change_color_scheme_orange
            ColorScheme.LIGHT_PINK -> R.string.dialog_change_color_scheme_light_pink
            ColorScheme.PINK -> R.string.dialog_change_color_scheme_pink
            ColorScheme.RED -> R.string.dialog_change_color_scheme_red
            ColorScheme.BLUE -> R.string.dialog_change_color_scheme_blue
            ColorScheme.DARK_BLUE -> R.string.dialog_change_color_scheme_dark_blue
            ColorScheme.GREEN -> R.string.dialog_change_color_scheme_green
            ColorScheme.DARK_GRAY -> R.string.dialog_change_color_scheme_dark_gray
            ColorScheme.BROWN -> R.string.dialog_change_color_scheme_brown
            ColorScheme.DARK_GREEN -> R.string.dialog_change_color_scheme_dark_green
        }
    }

    /**
     * Only the summary line of the color scheme item changes; choosing a scheme happens elsewhere,
     * through navigator.showChangeColorScheme.
     */
    override fun setSelectedColorScheme(colorScheme: ColorScheme) {
        view!!.findViewById<PreferenceView>(R.id.color_scheme_view)
                .setSummaryText(getString(getColorSchemeTitleRes(colorScheme)))
    }

    /**
     * Both lines are cleared first so that a previous user's text never lingers. With a full name,
     * the title shows the name and the summary the email. With no full name, the title shows the
     * email and the summary stays empty. A null value leaves both empty.
     */
    override var userInfo: DiaryUserInfo?
        get() = (viewState as SettingsViewState).userInfo
        set(value) {
            (viewState as SettingsViewState).userInfo = value

            view!!.findViewById<PreferenceView>(R.id.user_view).setTitleText("")
            view!!.findViewById<PreferenceView>(R.id.user_view).setSummaryText("")
            if (value != null) {
                if (value.getFullName() != null) {
                    view!!.findViewById<PreferenceView>(R.id.user_view).setTitleText(value.getFullName()!!)
                    view!!.findViewById<PreferenceView>(R.id.user_view).setSummaryText(value.email)
                } else {
                    view!!.findViewById<PreferenceView>(R.id.user_view).setTitleText(value.email)
                }
            }
        }

    /**
     * This error and the ones below are long Snackbars anchored to the fragment's root view, so
     * they require the view to exist.
     */
    override fun showBackupFileNotFoundError() {
        Snackbar.make(view!!, R.string.fragment_settings_notes_management_simple_import_backup_file_not_found_error,
                Snackbar.LENGTH_LONG).show()
    }

    override fun showBackupIncorrectFileError() {
        Snackbar.make(view!!, R.string.fragment_settings_notes_management_simple_export_incorrect_file,
                Snackbar.LENGTH_LONG).show()
    }

    /**
     * The Snackbar's action hands control back to presenter.shareBackupFile instead of sharing
     * here directly.
     */
    override fun showExportSuccess() {
        Snackbar.make(view!!, R.string.fragment_settings_notes_management_simple_export_success,
                Snackbar.LENGTH_LONG)
                .setAction(R.string.fragment_settings_notes_management_send_backup) { presenter.shareBackupFile() }
                .show()
    }

    /**
     * Both permission errors offer an action that opens the app's system settings page, since the
     * in-app prompt may no longer appear.
     */
    override fun showExternalStoragePermissionsNotGrantedForExportError() {
        Snackbar.make(view!!,
                R.string.fragment_settings_notes_management_simple_export_permissions_not_granted_error,
                Snackbar.LENGTH_LONG)
                .setAction(R.string.fragment_settings_notes_management_permissions_not_granted_error_settings)
                { openAppSettings() }
                .show()
    }

    override fun showExternalStoragePermissionsNotGrantedForImportError() {
        Snackbar.make(view!!,
                R.string.fragment_settings_notes_management_simple_import_permissions_not_granted_error,
                Snackbar.LENGTH_LONG)
                .setAction(R.string.fragment_settings_notes_management_permissions_not_granted_error_settings)
                { openAppSettings() }
                .show()
    }

    /**
     * systemInfo is formatted into the letter text template. The attachments are passed through to
     * FeedbackHelper as given.
     */
    override fun showFeedbackLetterEmail(email: String, systemInfo: String, attachments: List<Uri>) {
        val subject = getString(R.string.fragment_settings_feedback_write_letter_letter_subject)
        val text = getString(R.string.fragment_settings_feedback_write_letter_letter_text, systemInfo)
        FeedbackHelper.openAppToSendEmail(context, subject, email, text, attachments)
    }

    override fun showOfferIdeaEmail(email: String) {
        val subject = getString(R.string.fragment_settings_feedback_offer_idea_letter_subject)
        val text = ""
        // An idea letter has an empty body and no attachments.
        FeedbackHelper.openAppToSendEmail(context, subject, email, text, ArrayList())
    }

    override fun showReportProblemEmail(email: String, systemInfo: String, attachments: List<Uri>) {
        val subject = getString(R.string.fragment_settings_feedback_report_problem_letter_subject)
        val text = getString(R.string.fragment_settings_feedback_report_problem_letter_text, systemInfo)
        FeedbackHelper.openAppToSendEmail(context, subject, email, text, attachments)
    }

    override fun shareFile(file: File) {
        val intent = Intent(Intent.ACTION_SEND)
        // The authority string must match the one declared for the app's FileProvider, or
        // getUriForFile throws. The content URI is what the receiving app reads as a zip.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.garrorel.Diary.fileprovider", file))
        intent.type = "application/zip"
        this.startActivity(intent)
    }

    override fun showFileChooseDialog() {
        // Requests a file pick under REQUEST_CODE_OPEN_DIALOG, which onActivityResult routes to
        // presenter.onFileLoaded.
        Chooser(activity, REQUEST_CODE_OPEN_DIALOG, null, null, null, false, false).start()
    }

    override fun showFirstSetupPasswordDialog() {
        navigator.showFirstSetupPasswordDialog()
    }

    override fun showFolderChooserDialog(type: TYPE_EXPORT) {
        // Only SIMPLE gets the simple code; any other TYPE_EXPORT value uses the export-all code,
        // so both requests reach the matching export in onActivityResult.
        if (type == TYPE_EXPORT.SIMPLE) {
            Chooser(activity, REQUEST_CODE_OPEN_FOLDER_DIALOG_SIMPLE)
                    .setChooserType(Chooser.TYPE_FOLDER).start()
        } else {
            Chooser(activity, REQUEST_CODE_OPEN_FOLDER_DIALOG_ALL)
                    .setChooserType(Chooser.TYPE_FOLDER).start()
        }
    }

    override fun showImportSuccess() {
        Snackbar.make(view!!, R.string.fragment_settings_notes_management_simple_import_success,
                Snackbar.LENGTH_LONG).show()
    }

    override fun showNotEnoughFreeSpaceForExportError(neededMb: Int, availableMb: Int) {
        // The message shows the shortfall, not the total need. For example, needed 120 MB with 80
        // MB available shows 40.
        val infoMb = neededMb - availableMb

        Snackbar.make(view!!,
                getString(R.string.fragment_settings_notes_management_simple_export_not_enough_space_error, infoMb),
                Snackbar.LENGTH_LONG)
                .show()
    }

    override fun showNotEnoughFreeSpaceForImportError(neededMb: Int, availableMb: Int) {
        // Same shortfall arithmetic as for export: needed minus available, in megabytes.
        val infoMb = neededMb - availableMb

        Snackbar.make(view!!,
                getString(R.string.fragment_settings_notes_management_simple_import_not_enough_space_error, infoMb),
                Snackbar.LENGTH_LONG)
                .show()
    }

    override fun showWarningDialog() {
        // The import confirmation dialog. Its positive button opens the file chooser, so an import
        // runs warning, then chooser, then onActivityResult, then presenter.onFileLoaded.
        val recoverDialog = AlertDialogFragment.make(getString(R.string.text_recover_dialog_title),
                getString(R.string.text_current_notes_will_be_remove))
        recoverDialog.setPositiveButton(getString(R.string.text_recover), DialogInterface.OnClickListener { _, _ ->
            showFileChooseDialog()
        }).setNegativeButton(getString(R.string.dialog_confirm_remove_cancel), DialogInterface.OnClickListener { _, _ ->
            recoverDialog.dismiss()
        })
        recoverDialog.show(fragmentManager, "Recover dialog")
    }

    override fun closeWorkWithBackupInProgress() {
        workWithBackup.dismissAllowingStateLoss()
    }

    override fun showWorkWithBackupInProgress() {
        // Each call builds a new dialog and overwrites the field, so only the most recent one can
        // be closed through closeWorkWithBackupInProgress.
        workWithBackup = ProgressDialogFragment.makeIndeterminate(getString(R.string.fragment_settings_notes_management_simple_export_in_progress))
        workWithBackup.show(fragmentManager, "DIALOG_WORK_WITH_BACKUP")
    }

    override fun onClick(view: View?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled chooser reaches no presenter
        // call. The path is read with a safe call and can reach the presenter as null.
        if (requestCode == REQUEST_CODE_OPEN_DIALOG && resultCode == Activity.RESULT_OK) {
            val currentFileString = data?.getStringExtra(Chooser.RESULT_PATH)
            presenter.onFileLoaded(currentFileString)
        } else if (requestCode == REQUEST_CODE_OPEN_FOLDER_DIALOG_SIMPLE && resultCode == Activity.RESULT_OK) {
            val currentFileString = data?.getStringExtra(Chooser.RESULT_PATH)
            presenter.doSimpleExport(currentFileString)
        } else if (requestCode == REQUEST_CODE_OPEN_FOLDER_DIALOG_ALL && resultCode == Activity.RESULT_OK) {
            val currentFileString = data?.getStringExtra(Chooser.RESULT_PATH)
            // Unlike the simple export, the export-all call also receives the hosting activity.
            presenter.doAllExport(currentFileString, activity)
        }
    }
}
