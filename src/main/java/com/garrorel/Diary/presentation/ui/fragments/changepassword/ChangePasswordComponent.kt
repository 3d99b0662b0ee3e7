/*
 * Dagger component that builds ChangePasswordPresenter from AppComponent's bindings, scoped per
 * fragment.
 */
package com.garrorel.Diary.presentation.ui.fragments.changepassword

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment

import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface ChangePasswordComponent {
    fun presenter(): ChangePasswordPresenter
}
