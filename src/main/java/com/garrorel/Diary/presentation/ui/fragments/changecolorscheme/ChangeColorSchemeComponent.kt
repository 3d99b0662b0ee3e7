/*
 * Fragment-scoped Dagger component that draws its dependencies from AppComponent and supplies the
 * color scheme presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment

import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface ChangeColorSchemeComponent {
    fun presenter(): ChangeColorSchemePresenter
}
