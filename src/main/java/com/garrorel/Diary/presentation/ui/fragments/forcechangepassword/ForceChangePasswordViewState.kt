/*
 * Mosby view state for the force-change-password dialog; its apply restores nothing to the view on
 * reattach.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState

class ForceChangePasswordViewState : ViewState<ForceChangePasswordView> {
    
    override fun apply(view: ForceChangePasswordView, retained: Boolean) {
    
    }
    
}
