/*
 * Carries out main-screen navigation on a support FragmentManager. Content screens go through
 * putContentFragment, which replaces the fragment in the content frame and records it on the back
 * stack under its class name. Dialogs go through showDialog, which lets each dialog add itself.
 * navigateBack reads the back stack depth and then passes the work to MainNavigatorCallback,
 * either as a forced back press or as finish. removeApp chains a confirmation dialog, a mail
 * chooser and the system uninstall screen.
 */
package com.garrorel.Diary.presentation.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.extensions.hideKeyboard
import com.garrorel.Diary.presentation.ui.fragments.askpassword.AskPasswordFragment
import com.garrorel.Diary.presentation.ui.fragments.band.BandFragment
import com.garrorel.Diary.presentation.ui.fragments.changeAppName.SetAppNameFragment
import com.garrorel.Diary.presentation.ui.fragments.changecolorscheme.ChangeColorSchemeDialog
import com.garrorel.Diary.presentation.ui.fragments.changepassword.ChangePasswordFragment
import com.garrorel.Diary.presentation.ui.fragments.changesecretquestion.ChangeSecretQuestionFragment
import com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper.ChatWithDeveloperFragment
import com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog.ConfirmSecretQuestionDialog
import com.garrorel.Diary.presentation.ui.fragments.edituser.EditUserFragment
import com.garrorel.Diary.presentation.ui.fragments.feedbackreminder.FeedbackReminderDialog
import com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog.FirstSetupPasswordDialog
import com.garrorel.Diary.presentation.ui.fragments.forcechangepassword.ForceChangePasswordDialog
import com.garrorel.Diary.presentation.ui.fragments.hashtag.HashtagFragment
import com.garrorel.Diary.presentation.ui.fragments.hashtags.HashtagsFragment
import com.garrorel.Diary.presentation.ui.fragments.importolddb.ImportOldDbDialog
import com.garrorel.Diary.presentation.ui.fragments.note.NoteFragment
import com.garrorel.Diary.presentation.ui.fragments.note.imageviewer.ImageViewerFragment
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition.RemindPasswordAdmonitionFragment
import com.garrorel.Diary.presentation.ui.fragments.settings.SettingsFragment
import com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog.UpdateReminderDialog
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime

class MainNavigatorImpl : MainNavigator {

    /**
     * These are var, so a new context, manager or callback can be assigned later, and each call
     * reads whichever one is current.
     */
    var context: Context
    var fragmentMng: FragmentManager
    var callback: MainNavigatorCallback

    private val logger: Logger

    constructor(context: Context,
                fragmentMng: FragmentManager,
                callback: MainNavigatorCallback) {
        this.context = context
        this.fragmentMng = fragmentMng
        this.callback = callback
        // javaClass is the runtime class, so a subclass logs under its own name.
        this.logger = LoggerFactory.getLogger(javaClass)
    }

    private fun cleanNavigationHistory() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the back stack
        // empty.
        fragmentMng.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun <T : Fragment> putContentFragment(fragment: T): T {
        // Dialogs are refused with a RuntimeException, so they only reach the screen through
        // showDialog.
        if (fragment is DialogFragment) {
            throw RuntimeException("You trying to put DialogFragment as Fragment, oh man")
        }
        // The class name serves as both the fragment tag and the back stack name. Opening the same
        // screen again therefore adds another entry under the same name: Notes, then Settings,
        // then Notes leaves three entries.
        val tag = fragment.javaClass.name
        logger.debug("putContentFragment: tag: {}", tag)
        // replace removes whatever is in the content frame, and addToBackStack lets a back press
        // restore it. commitAllowingStateLoss runs even after the activity has saved its state,
        // where commit would throw, but the change may then be lost on restore.
        fragmentMng.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.content_frame_layout, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        return fragment
    }

    private fun <T : DialogFragment> showDialog(dialogFragment: T): T {
        // Fragment.toString includes an identity hash, so each dialog instance gets its own tag.
        // Unlike putContentFragment, show commits without allowing state loss.
        dialogFragment.show(fragmentMng, dialogFragment.toString())
        return dialogFragment
    }

    override fun closeApp() {
        callback.finish()
    }

    val visibleFragment: Fragment?
        get() {
            // Returns the first fragment the manager reports as visible, or null when there is
            // none. The null checks cover both a null list and null entries within it.
            val fragments = fragmentMng.fragments
            if (fragments != null) {
                for (fragment in fragments) {
                    if (fragment != null && fragment.isVisible) return fragment
                }
            }
            return null
        }

    override fun navigateBack() {
        try {
            // With two or more entries a back press pops the top one. With one or none, popping
            // would leave the content frame empty, so the activity is finished instead. Notes then
            // Settings goes back to Notes, while Notes alone closes the app.
            if (fragmentMng.backStackEntryCount > 1) {
                // The keyboard is hidden first so it does not stay open over the next screen; in a
                // transition no fragment may be visible, and back still goes on.
                visibleFragment?.hideKeyboard()
                callback.forceBackPressed()
            } else {
                callback.finish()
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from this navigation is printed and then dropped, so the
            // exception does not propagate to the caller.
            e.printStackTrace()
        }
    }

    override fun openPrivacy(): BandFragment {
        // Passes an empty argument bundle, while showBand creates BandFragment with no arguments.
        // The return type narrows Fragment to BandFragment.
        return putContentFragment(BandFragment.newInstance(Bundle.EMPTY))
    }

    override fun removeApp() {
        // Only a confirmed result acts. The mail chooser is started first with the dialog's
        // message, and then the uninstall screen for this app's own package.
        ConfirmRemoveDialog.showDialog(context)
                .subscribe { res: ConfirmRemoveRes ->
                    if (res.isConfirmed) {
                        sendMessage(context, res.message)
                        uninstallApp(context, context.packageName)
                    }
                }
    }

    fun sendMessage(context: Context, message: String) {
        // Builds a send intent addressed to the feedback address, with the confirm-remove hint as
        // subject and the given message as body. The message/rfc822 type limits the chooser to
        // apps that declare that type. If no activity can take it, the exception is printed and
        // nothing is sent.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(DiaryApplication.FEEDBACK_EMAIL))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.dialog_confirm_remove_hint))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_pick_app_message)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun showBand(): Fragment {
        return putContentFragment(BandFragment())
    }

    override fun showChangeColorScheme(): ChangeColorSchemeDialog {
        // Each show... call builds a fresh dialog, so calling one twice shows two instances with
        // different tags.
        return showDialog(ChangeColorSchemeDialog())
    }

    override fun showConfirmSecretQuestion(): ConfirmSecretQuestionDialog {
        return showDialog(ConfirmSecretQuestionDialog())
    }

    override fun showFeedbackReminderDialog(): FeedbackReminderDialog {
        return showDialog(FeedbackReminderDialog())
    }

    override fun showFirstSetupPasswordDialog(): FirstSetupPasswordDialog {
        return showDialog(FirstSetupPasswordDialog())
    }

    override fun showForceChangePassword(): ForceChangePasswordDialog {
        return showDialog(ForceChangePasswordDialog())
    }

    override fun showIconSetup(): SetAppNameFragment {
        // Going through showDialog requires SetAppNameFragment to be a DialogFragment, as the type
        // bound enforces.
        return showDialog(SetAppNameFragment())
    }

    override fun showImportOldDbDialog(): ImportOldDbDialog {
        return showDialog(ImportOldDbDialog())
    }

    override fun showRateDialog(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    override fun showRateReminderDialog(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    override fun showReportDialog(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    override fun showShareReminderDialog(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    override fun showUpdateReminderDialog(): UpdateReminderDialog {
        return showDialog(UpdateReminderDialog())
    }

    override fun toAskPassword(): AskPasswordFragment {
        // Each to... call builds a new screen and pushes it, adding a back stack entry even when
        // that screen is already on top.
        return putContentFragment(AskPasswordFragment())
    }

    override fun toChangePassword(): ChangePasswordFragment {
        return putContentFragment(ChangePasswordFragment())
    }

    override fun toChangeSecretQuestionFragment(): ChangeSecretQuestionFragment {
        return putContentFragment(ChangeSecretQuestionFragment())
    }

    override fun toChatWithDeveloper(): ChatWithDeveloperFragment {
        return putContentFragment(ChatWithDeveloperFragment())
    }

    override fun toEditUser(): EditUserFragment {
        return putContentFragment(EditUserFragment())
    }

    override fun toHashTag(hashTag: Hashtag): Fragment {
        // The create factories receive the hashtag, image, or date and time, and the fragment they
        // return is pushed like any other screen.
        return putContentFragment(HashtagFragment.create(hashTag))
    }

    override fun toHashTags(): Fragment {
        return putContentFragment(HashtagsFragment())
    }

    override fun toImageViewer(image: DiaryImage): ImageViewerFragment {
        return putContentFragment(ImageViewerFragment.create(image))
    }

    override fun toNote(dateTime: LocalDateTime): Fragment {
        return putContentFragment(NoteFragment.create(dateTime))
    }

    override fun toNotes(): NotesFragment {
        return putContentFragment(NotesFragment())
    }

    override fun toRemindPasswordAdmonition(): RemindPasswordAdmonitionFragment {
        return putContentFragment(RemindPasswordAdmonitionFragment())
    }

    override fun toSettings(): SettingsFragment {
        return putContentFragment(SettingsFragment())
    }

    fun uninstallApp(context: Context, packageName: String) {
        // Opens the system uninstall prompt for the package named in the package: URI, and the
        // user confirms there. EXTRA_RETURN_RESULT asks that prompt to report its outcome.
        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
        intent.data = Uri.parse("package:$packageName")
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
        ContextCompat.startActivity(context, intent, null)
    }
}
