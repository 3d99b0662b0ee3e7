/*
 * Dagger component scoped per fragment that takes its bindings from AppComponent and hands out an
 * injected NotesPresenter for the notes screen.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@Suppress("OverridingDeprecatedMember")
@PerFragment
@Component(dependencies = [(AppComponent::class)])
interface NotesComponent {

    fun presenter(): NotesPresenter
}
