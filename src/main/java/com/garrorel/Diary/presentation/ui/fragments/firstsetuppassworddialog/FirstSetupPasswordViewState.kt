/*
 * Mosby view state for the first-setup password dialog; its apply restores nothing to the view on
 * reattach.
 */
package com.garrorel.Diary.presentation.ui.fragments.firstsetuppassworddialog

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState

class FirstSetupPasswordViewState : ViewState<FirstSetupPasswordView> {

    override fun apply(view: FirstSetupPasswordView?, retained: Boolean) {

    }

}
