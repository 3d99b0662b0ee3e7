/*
 * Fragment-scoped Dagger component that takes its dependencies from AppComponent and hands out the
 * settings presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment

import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface SettingsComponent {

    fun presenter(): SettingsPresenter
}
