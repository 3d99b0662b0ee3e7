/*
 * Fragment-scoped Dagger component built on AppComponent's dependencies. UpdateReminderDialog
 * builds it to obtain its injected presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.updatereminderdialog

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment

import dagger.Component

@PerFragment
@Component(dependencies = [(AppComponent::class)])
interface UpdateReminderComponent {

    fun presenter(): UpdateReminderPresenter
}
