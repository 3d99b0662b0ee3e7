/*
 * Dagger component for the chat-with-developer screen; it depends on AppComponent and supplies
 * that screen's presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface ChatWithDeveloperComponent {

    fun presenter(): ChatWithDeveloperPresenter

}
