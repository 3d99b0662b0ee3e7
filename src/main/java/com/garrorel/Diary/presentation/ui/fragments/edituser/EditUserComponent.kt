/*
 * Dagger component for the edit-user screen, scoped per fragment and built on AppComponent, that
 * supplies its presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = arrayOf(AppComponent::class))
interface EditUserComponent {
    fun presenter(): EditUserPresenter
}
