/*
 * Provides one RateReminderManager per scoped component, constructed without arguments, so every
 * injection site gets the same instance.
 */
package com.garrorel.Diary.presentation.di.managers

import com.garrorel.Diary.model.managers.RateReminderManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class RateReminderManagerModule {

  @PerApplication
  @Provides
  fun rateReminderManager(): RateReminderManager = RateReminderManager()
}
