/*
 * Dagger component, scoped per fragment, that takes its bindings from the app component and builds
 * the ask-password presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.askpassword

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = [(AppComponent::class)])
interface AskPasswordComponent {
    fun presenter(): AskPasswordPresenter
}
