/*
 * Dagger component, scoped per fragment, that takes AppComponent as a dependency and provides the
 * presenter for the password admonition screen.
 */
package com.garrorel.Diary.presentation.ui.fragments.remindpasswordadmonition

import com.garrorel.Diary.presentation.di.AppComponent
import com.garrorel.Diary.presentation.di.scopes.PerFragment
import dagger.Component

@PerFragment
@Component(
  dependencies = arrayOf(
    AppComponent::class
  )
)
interface RemindPasswordAdmonitionComponent {

  fun presenter(): RemindPasswordAdmonitionPresenter

}
