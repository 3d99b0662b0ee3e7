package com.garrorel.Diary.presentation.ui.main.activity

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerActivity
import dagger.Component

/**
 * Activity-scoped component that builds MainPresenter and hands on every AppComponent binding.
 */
@PerActivity
@Component(dependencies = [(AppComponent::class)])
interface MainComponent : AppComponent {
    fun presenter(): MainPresenter
}
