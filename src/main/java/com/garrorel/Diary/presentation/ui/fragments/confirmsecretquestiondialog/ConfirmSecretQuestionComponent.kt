/*
 * Dagger component, scoped per fragment, that builds ConfirmSecretQuestionPresenter from the
 * bindings AppComponent supplies.
 */
package com.garrorel.Diary.presentation.ui.fragments.confirmsecretquestiondialog

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment @Component(dependencies = [AppComponent::class])
interface ConfirmSecretQuestionComponent {
    fun presenter(): ConfirmSecretQuestionPresenter
}
