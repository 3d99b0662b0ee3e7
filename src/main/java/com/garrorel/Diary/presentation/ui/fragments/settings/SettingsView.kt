/*
 * The settings screen implements this contract. It has mutable properties for state flags and user
 * info, and one-shot functions for dialogs, errors, emails, sharing and backup work.
 * SettingsViewState.apply writes every property here and the chat item visibility, so those are
 * the only parts replayed onto a view. The other functions are never replayed.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings

import android.net.Uri

import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.model.managers.user.DiaryUserInfo
import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

import java.io.File

interface SettingsView: DiaryView {

    /**
     * SettingsViewState.apply assigns each of these properties, so a new property needs a matching
     * field and assignment there to be replayed.
     */
    var passwordEnabled: Boolean
    var fingerprintUnlockAvailable: Boolean
    var fingerprintUnlockEnabled: Boolean
    var fingerprintUnlockVisible: Boolean
    var allowAuthorization: Boolean
    var authorized: Boolean
    var userInfo: DiaryUserInfo?
    var authInProgress: Boolean

    /**
     * This is a function, not a property, but SettingsViewState still replays it from
     * chatWithDeveloperVisible, which starts as true.
     */
    fun setChatWithDeveloperItemVisible(visible: Boolean)

    fun showWarningDialog()

    fun showBackupIncorrectFileError()

    fun showBackupFileNotFoundError()

    fun showImportSuccess()

    fun showExportSuccess()

    /**
     * Both the needed and the available amounts are passed so the error can show the gap between
     * them.
     */
    fun showNotEnoughFreeSpaceForExportError(neededMb: Int, availableMb: Int)

    fun showExternalStoragePermissionsNotGrantedForExportError()

    fun showNotEnoughFreeSpaceForImportError(neededMb: Int, availableMb: Int)

    fun showExternalStoragePermissionsNotGrantedForImportError()

    fun setSelectedColorScheme(colorScheme: ColorScheme)

    fun showFileChooseDialog()

    fun shareFile(file: File)

    /**
     * type is TYPE_EXPORT.SIMPLE or TYPE_EXPORT.ALL.
     */
    fun showFolderChooserDialog(type: TYPE_EXPORT)

    fun closeWorkWithBackupInProgress()

    fun openIconSetup()

    fun showReportProblemEmail(email: String, systemInfo: String, attachments: List<Uri>)

    fun showOfferIdeaEmail(email: String)

    fun showFeedbackLetterEmail(email: String, systemInfo: String, attachments: List<Uri>)

    fun openChatInTelegram(chat: String)

    fun showFirstSetupPasswordDialog()

    fun openAppInGooglePlay()

    fun showWorkWithBackupInProgress()
}
