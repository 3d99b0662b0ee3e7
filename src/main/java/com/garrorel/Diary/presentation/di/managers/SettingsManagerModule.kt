/*
 * Supplies a single argument-free SettingsManager per scoped component, shared by all its
 * injection sites.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.managers.SettingsManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class SettingsManagerModule {

  @PerApplication
  @Provides
  fun settingsManager(): SettingsManager = SettingsManager()
}
