/*
 * Dagger component scoped per fragment that builds on AppComponent and supplies the feedback
 * reminder presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.feedbackreminder

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = arrayOf(AppComponent::class))
interface FeedbackReminderComponent {

    fun presenter(): FeedbackReminderPresenter

}
