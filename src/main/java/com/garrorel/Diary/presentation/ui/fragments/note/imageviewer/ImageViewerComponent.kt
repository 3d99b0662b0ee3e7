/*
 * Dagger component, scoped per fragment, that builds the image viewer presenter from bindings the
 * app component exposes.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = arrayOf(AppComponent::class))
interface ImageViewerComponent {

    /**
     * Provides the presenter object.
     */
    fun presenter(): ImageViewerPresenter
}
