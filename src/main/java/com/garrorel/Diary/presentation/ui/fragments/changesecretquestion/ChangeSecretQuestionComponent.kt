/*
 * Dagger component for the change-secret-question screen; it depends on AppComponent and hands out
 * that screen's presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.changesecretquestion

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface ChangeSecretQuestionComponent {

    fun presenter(): ChangeSecretQuestionPresenter

}
