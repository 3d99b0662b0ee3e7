/*
 * Dagger component, scoped per fragment and built on AppComponent, that supplies the hashtags
 * presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@Component(dependencies = [AppComponent::class])
@PerFragment
interface HashtagsComponent {
    fun presenter(): HashtagsPresenter
}
