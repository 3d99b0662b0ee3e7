/*
 * Lists the destinations and actions of the main screen: content screens reached through the to...
 * methods, dialogs opened through the show... methods, and actions for closing the app, going back
 * and removing the app. Every other method returns the fragment or dialog for its destination. A
 * caller can keep that reference and act on the new screen. Some methods declare a concrete
 * fragment type, so the caller can reach that type's members without a cast.
 */
package com.garrorel.Diary.presentation.ui.main

import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.presentation.ui.fragments.askpassword.AskPasswordFragment
import com.garrorel.Diary.presentation.ui.fragments.changesecretquestion.ChangeSecretQuestionFragment
import com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog.ConfirmSecretQuestionDialog
import com.garrorel.Diary.presentation.ui.fragments.edituser.EditUserFragment
import com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog.FirstSetupPasswordDialog
import com.garrorel.Diary.presentation.ui.fragments.forcechangepassword.ForceChangePasswordDialog
import com.garrorel.Diary.presentation.ui.fragments.note.imageviewer.ImageViewerFragment
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.threeten.bp.LocalDateTime

interface MainNavigator {

    /**
     * closeApp, navigateBack and removeApp return nothing, because they act on the activity or the
     * system rather than producing a screen.
     */
    fun closeApp()

    fun navigateBack()

    fun openPrivacy(): Fragment

    fun removeApp()

    fun showBand(): Fragment

    fun showChangeColorScheme(): Fragment

    fun showConfirmSecretQuestion(): ConfirmSecretQuestionDialog

    fun showFeedbackReminderDialog(): DialogFragment

    fun showFirstSetupPasswordDialog(): FirstSetupPasswordDialog

    fun showForceChangePassword(): ForceChangePasswordDialog

    fun showIconSetup(): Fragment

    fun showImportOldDbDialog(): Fragment

    fun showRateDialog(): Fragment

    fun showRateReminderDialog(): Fragment

    fun showReportDialog(): Fragment

    fun showShareReminderDialog(): Fragment

    fun showUpdateReminderDialog(): DialogFragment

    fun toAskPassword(): AskPasswordFragment

    fun toChangePassword(): Fragment

    fun toChangeSecretQuestionFragment(): ChangeSecretQuestionFragment

    fun toChatWithDeveloper(): Fragment

    fun toEditUser(): EditUserFragment

    /**
     * The three destinations with parameters receive the hashtag, image, or date and time that the
     * new screen is for.
     */
    fun toHashTag(hashTag: Hashtag): Fragment

    fun toHashTags(): Fragment

    fun toImageViewer(image: DiaryImage): ImageViewerFragment

    fun toNote(dateTime: LocalDateTime): Fragment

    fun toNotes(): NotesFragment

    fun toRemindPasswordAdmonition(): Fragment

    fun toSettings(): Fragment

}
