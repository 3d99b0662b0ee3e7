/*
 * Binds a single NotificationManager, created with no dependencies and shared by everything
 * injected from the scoped component.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.managers.NotificationManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class NotificationManagerModule {

  @PerApplication
  @Provides
  fun notificationManager(): NotificationManager = NotificationManager()
}
