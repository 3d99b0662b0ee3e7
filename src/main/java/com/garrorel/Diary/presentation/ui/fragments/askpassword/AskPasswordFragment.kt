/*
 * Shows the password lock screen and turns its widget events into presenter calls. Clicks, text
 * changes and editor actions are wired to the presenter. Each resume starts fingerprint
 * authentication while fingerprintEnabled is true. The presenter calls back through
 * AskPasswordView to navigate, close the app or show a wrong-password snackbar. injectDependencies
 * must run before createPresenter, because the presenter comes from the component that it builds.
 * Back presses go through the presenter, which closes the app instead of popping the screen.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.util.Log
import android.view.View
import android.widget.EditText
import com.jakewharton.rxbinding2.internal.AnyToUnit as VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.zenrotia.rxfingerprint.RxFingerprint
import com.zenrotia.rxfingerprint.data.FingerprintResult
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.extensions.hideKeyboard
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.OnNavigateBackClickListener
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import io.reactivex.disposables.Disposable
import org.slf4j.LoggerFactory

class AskPasswordFragment : DiaryFragment<AskPasswordView, AskPasswordPresenter>(), AskPasswordView {

    private val logger = LoggerFactory.getLogger(javaClass)

    /**
     * Holds the current fingerprint subscription so the fingerprintEnabled setter can cancel it.
     * It is null until a resume starts authentication.
     */
    private var fingerprintAuthDisposable: Disposable? = null

    /**
     * Defaults to true, so the first resume starts fingerprint authentication unless the presenter
     * has already set this to false.
     */
    override var fingerprintEnabled: Boolean = true
        set(value) {
            field = value

            // Stop a running fingerprint authentication once it gets disabled
            if (!value) {
                fingerprintAuthDisposable?.dispose()
            }
        }

    override fun applyCustomizer() {
        super.applyCustomizer()

        customizer.apply {

            setShowToolbar(false)
            // Back presses go to the presenter, which calls closeApp. With automatic back
            // navigation disabled, the lock screen is not popped off the stack.
            setBackNavigationClickListener(object: OnNavigateBackClickListener {
                override fun onNavigateBack() {
                    presenter.navigateBack()
                }

            }, disableAutomaticallyBackNavigation = true)
        }
    }

    override fun closeApp() {
        navigator.closeApp()
    }

    /**
     * Set in injectDependencies; reading it before then throws.
     */
    private lateinit var component: AskPasswordComponent

    override fun createPresenter(): AskPasswordPresenter = component.presenter()

    override fun createViewState(): AskPasswordViewState = AskPasswordViewState()

    override fun getLayoutRes(): Int = R.layout.fragment_ask_password

    override fun injectDependencies() {
        component = DaggerAskPasswordComponent.builder()
                .appComponent(application.appComponent)
                .build()
    }

    /**
     * Called after a successful unlock. Hiding the keyboard first stops the soft keyboard from
     * staying open on the next screen.
     */
    override fun navigateBack() {
        hideKeyboard()
        navigator.navigateBack()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // Runs on every resume, so authentication restarts whenever the fragment returns to the
        // foreground. The stored disposable is replaced each time.
        if(fingerprintEnabled && RxFingerprint.isAvailable(context!!)) {
            fingerprintAuthDisposable = RxFingerprint.authenticate(context)
                    .bindToLifecycle(this)
                    .subscribe({
                        // Only AUTHENTICATED unlocks. Every other result is ignored, and the
                        // password field stays usable.
                        when(it.result) {
                            FingerprintResult.AUTHENTICATED -> presenter.fingerprintDone()

                            else -> {}
                        }
                    }, {
                        // Errors are only logged, so a failed sensor still leaves password entry
                        // as the way in.
                        Log.e("ERROR", "authenticate", it)
                    })
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on the reset text starts the secret-question confirmation before any password
        // reset.
        RxView.clicks(view!!.findViewById(R.id.reset_password_text_view))
                .map(VoidToUnit)
                .subscribe { presenter.showConfirmSecretQuestionBeforeResetPassword() }

        // skip(1) drops the current text that textChanges emits on subscription, so the presenter
        // only checks text the user has typed.
        RxTextView.textChanges(view.findViewById(R.id.password_edit_text))
                .skip(1)
                .subscribe {
                    // Every change checks the password, so a correct entry unlocks without
                    // pressing the action key.
                    presenter.onPasswordChanged(it.toString())
                }

        // Bound to the view's lifecycle, so this subscription is disposed when the view goes away.
        RxTextView.editorActionEvents(view.findViewById(R.id.password_edit_text))
                .bindToLifecycle(view)
                .subscribe {
                    // Submits only when the field exists and has non-null text; otherwise the
                    // action is ignored.
                    if (view.findViewById<EditText>(R.id.password_edit_text) != null && view.findViewById<EditText>(R.id.password_edit_text).text != null) {
                        presenter.done(view.findViewById<EditText>(R.id.password_edit_text).getText().toString())
                    }
                }
    }

    override fun showConfirmSecretQuestionBeforeResetPassword() {
        // The confirmation screen's onConfirmed callback returns through the presenter to
        // showForceChangePassword.
        navigator.showConfirmSecretQuestion()
                .onConfirmed = {
                    presenter.showResetPassword()
                }
    }

    override fun showForceChangePassword() {
        navigator.showForceChangePassword()
    }

    override fun showWrongPasswordError() {
        // view!! throws if the fragment has no view at that moment.
        Snackbar.make(view!!, R.string.fragment_ask_password_wrong_password, Snackbar.LENGTH_LONG).show()
    }
}
