/*
 * Dagger component, scoped per fragment and built on AppComponent's bindings, that supplies the
 * presenter for the old-database import dialog.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = [AppComponent::class])
interface ImportOldDbComponent {

    fun presenter(): ImportOldDbPresenter

}
