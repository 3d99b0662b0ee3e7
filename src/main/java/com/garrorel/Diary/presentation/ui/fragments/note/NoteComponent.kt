/*
 * Dagger component, scoped per fragment and depending on AppComponent, that supplies the
 * NotePresenter for the note screen.
 */
package com.garrorel.Diary.presentation.ui.fragments.note

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = arrayOf(AppComponent::class))
interface NoteComponent {
    fun presenter(): NotePresenter
}
