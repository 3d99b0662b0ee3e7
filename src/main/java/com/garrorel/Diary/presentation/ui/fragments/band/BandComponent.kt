/*
 * Dagger component, scoped per fragment and built on AppComponent, that supplies the band screen's
 * BandPresenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.band

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment

import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface BandComponent {

    fun presenter(): BandPresenter
}
