/*
 * Backs the settings screen with three groups of work: backup import and export with free-space
 * checks, password and fingerprint lock toggles, and optional account sign-in, plus feedback and
 * sharing links. Each action reads state from an injected manager, usually as an Rx stream passed
 * to the base presenter's subscribePresenter helpers, and writes the result back to SettingsView.
 * Permission-result handlers open the dialogs whose answers arrive later in onFileLoaded,
 * doSimpleExport or doAllExport. The two export paths set backupFile and shareBackupFile reads it,
 * so sharing is only valid after an export has started.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.ContentProvidersManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.model.managers.NotesBackupManager
import com.garrorel.Diary.model.managers.NotificationManager
import com.garrorel.Diary.model.managers.appearance.AppearanceManager
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.user.DiaryUserManager
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import io.reactivex.Completable
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.io.File
import javax.inject.Inject

/**
 * Every manager is injected; rxHelper and analytics go to the base presenter, which the methods
 * below reach for schedulers and tracking.
 */
class SettingsPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        val infoManager: InfoManager,
        val notesBackupManager: NotesBackupManager,
        val securityManager: DiarySecurityManager,
        val appearanceManager: AppearanceManager,
        val notificationManager: NotificationManager,
        val diaryUserManager: DiaryUserManager,
        val contentProvidersManager: ContentProvidersManager

) : DiaryPresenter<SettingsView>(rxHelper, analytics) {

    companion object {
        /**
         * Tag sent with the screen-opened event and with the sign-in click event, so both show
         * under one screen in analytics.
         */
        private const val SCREEN_NAME = "settings"
    }

    override val logger: Logger = LoggerFactory.getLogger(SettingsPresenter::class.java)

    /**
     * Set by both export paths just before their export begins. Calling shareBackupFile before
     * either has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var backupFile: File

    /**
     * Used only for the free-space check in onFileLoaded, so an import is measured against the
     * Downloads volume rather than the volume holding the chosen file.
     */
    val downloadsDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    /**
     * Read from the app info's debug flag; when false, updateView stops before any authorization
     * UI or user lookup.
     */
    val allowAuth = infoManager.appInfo.debug

    /**
     * Gives an underscore-separated stamp from year down to second, so export names hold no spaces
     * or colons and sort by time.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss")

    /**
     * Multiplies block size by the count of free blocks. The size is widened to Long first because
     * 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000, which would overflow Int.
     */
    private fun bytesAvailable(f: File): Long {
        val stat = StatFs(f.path)
        return stat.blockSize.toLong() * stat.availableBlocks
    }

    override fun initialize() {
        super.initialize()
        // One security flag drives both the password switch and the visibility of the fingerprint
        // row, since fingerprint unlock applies only behind a password.
        subscribePresenter(securityManager.isSecurityEnabled()) {
            view.passwordEnabled = it
            view.fingerprintUnlockVisible = it
        }
        analytics.trackScreenOpened(SCREEN_NAME)
        // On devices below KitKat the chat-with-developer item is hidden.
        if (infoManager.systemProfile.sdkInt < Build.VERSION_CODES.KITKAT) {
            view.setChatWithDeveloperItemVisible(false)
        }
        // Availability comes at once from detected hardware, while the user's saved choice arrives
        // from the stream below.
        view.fingerprintUnlockAvailable = infoManager.systemProfile.fingerprintHardwareDetected
        subscribePresenter(securityManager.isFingerprintUnlockEnabled()) { enabled ->
            view.fingerprintUnlockEnabled = enabled
        }
    }

    override fun attachView(view: SettingsView) {
        super.attachView(view)
        // Each security bus event is taken to mean a password now exists. The switch is turned on
        // and onPasswordEnabledChanged runs again, and it stores the enabled state if setup is now
        // reported as complete.
        subscribePresenter(securityManager.eventsBus.observe()) {
            view.passwordEnabled = true
            onPasswordEnabledChanged()
        }
    }

    /**
     * A granted permission leads to a warning dialog before the file picker for import; a denial
     * shows the import-specific error.
     */
    fun handlePermissionsRequestResultToImport(granted: Boolean, neverAskAgain: Boolean) {
        if (granted) {
            view.showWarningDialog()
        } else {
            view.showExternalStoragePermissionsNotGrantedForImportError()
        }
    }

    /**
     * A granted permission opens the folder chooser in simple mode, whose result arrives in
     * doSimpleExport.
     */
    fun handlePermissionsRequestResultToExport(granted: Boolean, neverAskAgain: Boolean) {
        if (granted) {
            view.showFolderChooserDialog(TYPE_EXPORT.SIMPLE)
        } else {
            view.showExternalStoragePermissionsNotGrantedForExportError()
        }
    }

    /**
     * Same as the simple case, but the chooser is in ALL mode, so its result arrives in
     * doAllExport.
     */
    fun handlePermissionsRequestResultToExportAll(granted: Boolean) {
        if (granted) {
            view.showFolderChooserDialog(TYPE_EXPORT.ALL)
        } else {
            view.showExternalStoragePermissionsNotGrantedForExportError()
        }
    }

    /**
     * Rejects a null path or a missing file first, then compares the file size with free space
     * before the import starts. For example, a 300 MB file against 120 MB free closes the progress
     * view and reports 300 and 120.
     */
    fun onFileLoaded(file: String?) {
        if (file == null) {
            view.showBackupIncorrectFileError()
            return
        }
        val importFile = File(file)
        if (!importFile.exists()) {
            view.showBackupFileNotFoundError()
            return
        }
        view.showWorkWithBackupInProgress()
        val size = importFile.length()
        val availableSize = bytesAvailable(downloadsDir)
        logger.debug("photos size/available: $size/$availableSize bytes")
        if (size > availableSize) {
            // Integer division truncates, so 1,572,864 bytes is reported as 1 MB.
            val sizeMb: Int = (size / 1024 / 1024).toInt()
            val availableMb: Int = (availableSize / 1024 / 1024).toInt()
            view.closeWorkWithBackupInProgress()
            view.showNotEnoughFreeSpaceForImportError(sizeMb, availableMb)
            return
        }
        // The import runs on the IO scheduler and the view is updated on main. A failure shows the
        // incorrect-file error and is then turned into completion, so the subscriber never sees
        // it.
        subscribePresenter(notesBackupManager.simpleImportFrom(importFile)
                .subscribeOn(rxHelper.ioScheduler)
                .observeOn(rxHelper.mainScheduler)
                .doOnComplete {
                    view.closeWorkWithBackupInProgress()
                    view.showImportSuccess()
                }
                .doOnError { _ ->
                    view.closeWorkWithBackupInProgress()
                    view.showBackupIncorrectFileError()
                }
                .onErrorComplete())

    }

    fun doSimpleExport(file: String?) {
        val exportDir = File(file)
        // The photo size is computed first, and the progress view appears once it is known. The
        // export folder is created if missing, with mkdir making only the last level, before its
        // free space is measured.
        subscribePresenter(notesBackupManager.calculatePhotosSize()
                .doOnSuccess {
                    view.showWorkWithBackupInProgress()
                }
                .flatMapCompletable { size ->
                    if (!exportDir.exists()) exportDir.mkdir()
                    val availableSize = bytesAvailable(exportDir)
                    logger.debug("photos size/available: $size/$availableSize bytes")
                    if (size > availableSize) {
                        // not enough free space to export
                        val sizeMb: Int = (size / 1024 / 1024).toInt()
                        val availableMb: Int = (availableSize / 1024 / 1024).toInt()
                        // Too little space ends the stream with a Completable that only closes the
                        // progress view and shows the error, so it completes normally instead of
                        // erroring.
                        return@flatMapCompletable Completable.fromAction {
                            view.closeWorkWithBackupInProgress()
                            view.showNotEnoughFreeSpaceForExportError(sizeMb, availableMb)
                        }
                    }
                    // The name is "D_" plus the timestamp with no extension. It is kept in
                    // backupFile so shareBackupFile can offer it.
                    backupFile = File(exportDir, "D_" + formatter.format(LocalDateTime.now()))
                    // The two doOnComplete callbacks run in order, closing the progress view
                    // before the success message.
                    notesBackupManager.simpleExportTo(backupFile)
                            .subscribeOn(rxHelper.ioScheduler)
                            .observeOn(rxHelper.mainScheduler)
                            .doOnComplete { view.closeWorkWithBackupInProgress() }
                            .doOnComplete { view.showExportSuccess() }
                })
    }

    fun doAllExport(file: String?, context: Context) {
        val exportDir = File(file)
        // Follows the same size check and error handling as doSimpleExport; only the file name and
        // the export call differ.
        subscribePresenter(notesBackupManager.calculatePhotosSize()
                .doOnSuccess {
                    view.showWorkWithBackupInProgress()
                }
                .flatMapCompletable { size ->
                    if (!exportDir.exists()) exportDir.mkdir()
                    val availableSize = bytesAvailable(exportDir)
                    logger.debug("photos size/available: $size/$availableSize bytes")
                    if (size > availableSize) {
                        // not enough free space to export all
                        val sizeMb: Int = (size / 1024 / 1024).toInt()
                        val availableMb: Int = (availableSize / 1024 / 1024).toInt()
                        return@flatMapCompletable Completable.fromAction {
                            // hey error, export cancel
                            view.closeWorkWithBackupInProgress()
                            view.showNotEnoughFreeSpaceForExportError(sizeMb, availableMb)
                        }
                    }
                    // The zip name is "Notes_" plus the timestamp plus ".zip", placed inside the
                    // chosen folder.
                    backupFile = File(exportDir, "Notes_" + formatter.format(LocalDateTime.now()) + ".zip")

                    //todo диалог с прогрессом загрузки всех файлов - сколько загружено и что бы ждали всё таки
                    notesBackupManager.allToExport(context, exportDir, backupFile)
                            .subscribeOn(rxHelper.ioScheduler)
                            .observeOn(rxHelper.mainScheduler)
                            .doOnComplete { view.closeWorkWithBackupInProgress() }
                            .doOnComplete { view.showExportSuccess() }
                })
    }

    /**
     * Shares whichever file the last export assigned.
     */
    fun shareBackupFile() {
        view.shareFile(backupFile)
    }

    fun updateView() {
        // The color scheme is refreshed on every call, even when authorization is turned off.
        subscribePresenter(appearanceManager.getCurrentColorScheme()) {
            view.setSelectedColorScheme(it)
        }
        if(!allowAuth) {
            return
        }
        // Assigns the flag only when it is false, so repeated calls leave an already-enabled view
        // untouched.
        if (!view.allowAuthorization) {
            view.allowAuthorization = true
        }
        subscribePresenter(diaryUserManager.isAuthorized()) {
            view.authorized = it
            // User info is fetched only after the authorized state is confirmed true.
            if (it) updateUserInfo()
        }
    }

    private fun updateUserInfo() {
        subscribePresenter(diaryUserManager.getUserInfo()) {
            view.userInfo = it
        }
    }

    fun doAuthWithGoogleAccount() {
        analytics.trackClick(SCREEN_NAME, "do_auth_with_google")
        view.authInProgress = true
        // Sign-in completes, then authorization is queried again; the success callback treats a
        // false answer as a failure by throwing.
        subscribePresenterCustomError(diaryUserManager.doAuthWithGoogle()
                .doOnComplete {
                    logger.debug("doAuthWithGoogle on complete")
                }
                .andThen(diaryUserManager.isAuthorized()),
                {
                    logger.debug("doAuthWithGoogle subscriber on success")
                    view.authInProgress = false
                    if(!it) throw RuntimeException("user still unauthorized after auth")
                    view.authorized = true
                    updateUserInfo()
                },
                {
                    // The progress flag is cleared in both callbacks so the spinner stops whatever
                    // the outcome. The cancellation code is dropped silently; every other error
                    // goes to handleError.
                    view.authInProgress = false
                    // error code 13: the sign-in was cancelled
                    if(it is DiaryUserManager.AuthError.GoogleSignInConnectionError
                            && it.googleConnectionResult.errorCode == 13) {
                        // do nothing
                    } else {
                        handleError(it)
                    }
                })
    }

    fun signOut() {
        // Signing out is followed by a fresh authorization check, and a true result is raised as
        // an exception instead of updating the view.
        subscribePresenter(diaryUserManager.signOut()
                .andThen(diaryUserManager.isAuthorized())) {
            if(it) throw RuntimeException("User still authorized after signOut")
            view.authorized = false
        }
    }

    fun onPasswordEnabledChanged() {
        // The desired state is read from the switch the user just toggled, not from storage.
        val enabled = view.passwordEnabled
        logger.debug("onPasswordEnabledChanged: $enabled")
        subscribePresenter(securityManager.isSecuritySetup()) {
            // If no password has been set up, the switch is turned back off and the first-setup
            // dialog opens. Storage is left unchanged until a security bus event re-enters this
            // method.
            if(it) {
                subscribePresenter(securityManager.setSecurityEnabled(enabled))
                view.fingerprintUnlockVisible = enabled
            } else {
                view.passwordEnabled = false
                view.showFirstSetupPasswordDialog()
            }
        }
    }

    /**
     * Attaches the shared app log URIs, plus the old-database import log when it exists, to a
     * feedback email along with a readable system description.
     */
    fun writeLetter() {
        val appInfo = infoManager.appInfo
        val systemType = infoManager.systemProfile.asHumanReadableString()
        val errorLog = File(appInfo.appLogsDir, "import_old_db.log")
        val lastLog = File(appInfo.appLogsDir, "last.log")
        val uriList = contentProvidersManager.shareAppFiles(lastLog).toMutableList()
        if (errorLog.exists()) {
            uriList.add(contentProvidersManager.shareAppFile(errorLog))
        }
        view.showFeedbackLetterEmail(DiaryApplication.FEEDBACK_EMAIL, systemType, uriList)
    }

    fun openAppInGooglePlay() {
        view.openAppInGooglePlay()
    }

    fun openChatInTelegram() {
        view.openChatInTelegram(DiaryApplication.TELEGRAM_CHAT)
    }

    fun offerIdea() {
        view.showOfferIdeaEmail(DiaryApplication.FEEDBACK_EMAIL)
    }

    /**
     * Builds the same attachments as writeLetter; only the email the view opens is different.
     */
    fun reportProblem() {
        val appInfo = infoManager.appInfo
        val systemType = infoManager.systemProfile.asHumanReadableString()
        val errorLog = File(appInfo.appLogsDir, "import_old_db.log")
        val lastLog = File(appInfo.appLogsDir, "last.log")
        val uriList = contentProvidersManager.shareAppFiles(lastLog).toMutableList()
        if (errorLog.exists()) {
            uriList.add(contentProvidersManager.shareAppFile(errorLog))
        }
        view.showReportProblemEmail(DiaryApplication.FEEDBACK_EMAIL, systemType, uriList)
    }

    fun openAppIconSetup() {
        view.openIconSetup()
    }

    fun onFingerprintUnlockEnabledChanged() {
        // Stores the switch state exactly as the view reports it, with no check against hardware
        // availability here.
        subscribePresenter(securityManager.setFingerprintUnlockEnabled(view.fingerprintUnlockEnabled))
    }
}
