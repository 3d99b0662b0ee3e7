/*
 * Dagger component, scoped per fragment, that takes its bindings from the app component and
 * supplies the hashtag screen's presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface HashtagComponent {

    fun presenter(): HashtagPresenter
}
