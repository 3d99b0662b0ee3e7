/*
 * Decides when the lock screen unlocks. A typed password is checked through securityManager, and
 * on a match appLockManager marks the app unlocked before the view navigates back. done and
 * onPasswordChanged share this path but differ on a mismatch: done shows an error, while typing
 * stays silent. Fingerprint success skips the check and unlocks directly. initialize pushes the
 * fingerprint setting to the view, and back navigation closes the app.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.AppLockManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import io.reactivex.Completable
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AskPasswordPresenter @Inject constructor(rxHelper: RxHelper,
                                               analytics: AnalyticsManager,
                                               val securityManager: DiarySecurityManager,
                                               val appLockManager: AppLockManager
) : DiaryPresenter<AskPasswordView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    fun done(password: String) {

        // checkPassword emits a boolean, and flatMapCompletable turns it into either the unlock
        // chain or the error action.
        subscribePresenter(securityManager.checkPassword(password)
                .flatMapCompletable {
                    if(it) {
                        appLockManager
                                .setUnlocked()
                                .doOnComplete {
                                    view.navigateBack()
                                }

                    } else {
                        Completable.fromAction {
                            view.showWrongPasswordError()
                        }
                    }
                })
    }

    fun fingerprintDone() {

        // Uses the same unlock-then-navigate chain as a password match, without a password check.
        subscribePresenter(appLockManager
                .setUnlocked()
                .doOnComplete {
                    view.navigateBack()
                })
    }

    override fun initialize() {
        super.initialize()

        // When the setting is false, the view's setter also disposes any fingerprint
        // authentication that is already running.
        subscribePresenter(securityManager.isFingerprintUnlockEnabled()) {
            view.fingerprintEnabled = it
        }
    }

    fun navigateBack() {
        // Back press closes the app instead of returning to a previous screen.
        view.closeApp()
    }

    fun onPasswordChanged(password: String) {

        subscribePresenter(securityManager.checkPassword(password)
                .flatMapCompletable {
                    if(it) {
                        appLockManager
                                .setUnlocked()
                                .doOnComplete {
                                    view.navigateBack()
                                }

                    } else {
                        // A mismatch while typing completes quietly; only done reports a wrong
                        // password.
                        Completable.complete()
                    }
                })
    }

    fun showConfirmSecretQuestionBeforeResetPassword() {
        view.showConfirmSecretQuestionBeforeResetPassword()
    }

    fun showResetPassword() {
        view.showForceChangePassword()
    }
}
