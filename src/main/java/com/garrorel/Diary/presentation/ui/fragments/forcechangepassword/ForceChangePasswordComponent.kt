/*
 * Fragment-scoped Dagger component that builds ForceChangePasswordPresenter from bindings exposed
 * by AppComponent, for use by ForceChangePasswordDialog.
 */
package com.garrorel.Diary.presentation.ui.fragments.forcechangepassword

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment

import dagger.Component

@PerFragment
@Component(
        dependencies = [AppComponent::class]
)
interface ForceChangePasswordComponent {

    fun presenter(): ForceChangePasswordPresenter

}
