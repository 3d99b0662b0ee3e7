/*
 * Supplies one ShareReminderManager per scoped component, built with no arguments and shared by
 * every class that injects it.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.managers.ShareReminderManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class ShareReminderManagerModule {

  @PerApplication
  @Provides
  fun shareReminderManager(): ShareReminderManager = ShareReminderManager()
}
