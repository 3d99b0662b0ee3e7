/*
 * Shows the change-password screen and feeds its input to ChangePasswordPresenter. In
 * onViewCreated each of the three text fields streams its text to the matching presenter setter,
 * and button clicks call changePassword. The presenter answers through the ChangePasswordView
 * methods below, which enable the button, set errors on the input layouts, show a snackbar or
 * navigate back.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.Button

import com.jakewharton.rxbinding2.internal.AnyToUnit as VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer

class ChangePasswordFragment : DiaryFragment<ChangePasswordView, ChangePasswordPresenter>(),
    ChangePasswordView {

    //region --- DiaryFragment properties/methods ---
    override fun getLayoutRes(): Int = R.layout.fragment_change_password

    //endregion

    //region --- MvpFragment properties/methods ---
    private lateinit var component: ChangePasswordComponent

    /**
     * component is lateinit, so this throws unless injectDependencies has already built it.
     */
    override fun createPresenter(): ChangePasswordPresenter = component.presenter()

    override fun createViewState(): ChangePasswordViewState = ChangePasswordViewState()

    override fun injectDependencies() {
        component = DaggerChangePasswordComponent.builder()
            .appComponent(application.appComponent)
            .build()
    }
    //endregion

    //region --- DiaryView implementation ---
    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarTitle(R.string.fragment_change_password_toolbar_title)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }
    //endregion

    //region --- ChangePasswordView implementation ---
    override fun navigateBack() {
        navigator.navigateBack()
    }

    override fun setChangePasswordButtonEnabled(enabled: Boolean) {
        // view!! throws if this is called while the fragment has no view, such as before
        // onViewCreated or after its view is destroyed.
        view!!.findViewById<Button>(R.id.change_password_button).isEnabled = enabled
    }

    override fun showNewPasswordsDoNotMatchError() {
        // Only one error shows at a time: setting this one clears the current-password error, and
        // showWrongCurrentPasswordError does the reverse.
        view!!.findViewById<TextInputLayout>(R.id.new_password_text_input_layout).error =
            getString(R.string.fragment_change_password_error_new_password_do_not_match)
        view!!.findViewById<TextInputLayout>(R.id.current_password_text_input_layout).error =
            null
    }

    override fun showPasswordChanged() {
        Snackbar.make(view!!, R.string.fragment_change_password_snackbar_success, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showWrongCurrentPasswordError() {
        view!!.findViewById<TextInputLayout>(R.id.current_password_text_input_layout).error =
            getString(R.string.fragment_change_password_error_wrong_current_password)
        view!!.findViewById<TextInputLayout>(R.id.new_password_text_input_layout).error =
            null
    }
    //endregion

    //region --- Fragment methods ---
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // textChangeEvents emits the field's current text as soon as it is subscribed, so the
        // presenter gets each field's starting value, empty or restored, and sets the button state
        // at once. The Disposables returned by subscribe are dropped, hence the CheckResult
        // suppression.
        RxTextView.textChangeEvents(this.view!!.findViewById<TextInputEditText>(R.id.current_password_edit_text))
            .subscribe {
                presenter.onCurrentPasswordChanged(it.text().toString())
            }
        RxTextView.textChangeEvents(this.view!!.findViewById<TextInputEditText>(R.id.new_password_edit_text))
            .subscribe {
                presenter.onNewPasswordChanged(it.text().toString())
            }
        RxTextView.textChangeEvents(this.view!!.findViewById<TextInputEditText>(R.id.repeat_new_password_edit_text))
            .subscribe {
                presenter.onRepeatNewPasswordChanged(it.text().toString())
            }
        // Clicks arrive only while the button is enabled, which the presenter allows only once all
        // three fields hold non-blank text.
        RxView.clicks(this.view!!.findViewById<Button>(R.id.change_password_button))
            .map(VoidToUnit)
            .subscribe {
                presenter.changePassword()
            }
    }
    //endregion
}
