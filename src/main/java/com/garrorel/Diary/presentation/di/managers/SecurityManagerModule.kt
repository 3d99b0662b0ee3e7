/*
 * Builds DiarySecurityManager on SecurityDataDaoImpl, which takes SharedPreferences and Gson from
 * the graph. The manager sees only the SecurityDataDao interface.
 */
package com.garrorel.Diary.presentation.di.managers

import android.content.SharedPreferences
import com.google.gson.Gson
import com.garrorel.Diary.model.daos.security.SecurityDataDao
import com.garrorel.Diary.model.daos.security.SecurityDataDaoImpl
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.presentation.di.scopes.PerApplication
import dagger.Module
import dagger.Provides

@Module
class SecurityManagerModule {

  /**
   * Scoped once, so every consumer of SecurityDataDao uses the same preferences-backed instance.
   */
  @PerApplication
  @Provides
  fun securityDataDao(prefs: SharedPreferences, gson: Gson): SecurityDataDao =
          SecurityDataDaoImpl(prefs, gson)

  @PerApplication
  @Provides
  fun securityManager(
        securityDataDao: SecurityDataDao
  ): DiarySecurityManager = DiarySecurityManager(securityDataDao)
}
